/*
 * Holds only a nickname, readable through its getter.
 */
package com.prilalia.yue.dao.domain.community;

/**
 * 他人主页的用户
 */
public class SNSUserModel {
    private String nick;

    public String getNick() {
        return nick;
    }
}
