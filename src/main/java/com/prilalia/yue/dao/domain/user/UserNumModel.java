package com.prilalia.yue.dao.domain.user;

/**
 * 次数限制
 */
public class UserNumModel {
    private boolean limit;

    public boolean isLimit() {
        return limit;
    }
}
