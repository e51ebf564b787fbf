/*
 * Pairs a limit flag with a text tip; both are read-only.
 */
package com.prilalia.yue.dao.domain.user;

/**
 * 次数限制
 */
public class UserNumModel {
    private boolean limit;
    private String tip;

    public boolean isLimit() {
        return limit;
    }

    public String getTip() {
        return tip;
    }
}
