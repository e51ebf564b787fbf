/*
 * Mutable user record with getters and setters for id, nicknames, a password field, token, sex,
 * coin balance and an isMe flag.
 */
package com.prilalia.yue.dao.domain.user;

/**
 * 用户
 */
public class UserDo {
    private long userId;
    private String nick;
    private String hxNick;
    private String hxPwd;
    /**
     * BaseService.commonParam sends this as the x-token parameter whenever F.user is set.
     */
    private String token;
    private int sex;
    /**
     * Coin balance. UserSignTask adds the sign-in reward to it and then saves the user.
     */
    private int ecoin;
    private boolean isMe;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHxNick() {
        return hxNick;
    }

    public void setHxNick(String hxNick) {
        this.hxNick = hxNick;
    }

    public String getHxPwd() {
        return hxPwd;
    }

    public void setHxPwd(String hxPwd) {
        this.hxPwd = hxPwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getEcoin() {
        return ecoin;
    }

    public void setEcoin(int ecoin) {
        this.ecoin = ecoin;
    }

    public boolean getIsMe() {
        return isMe;
    }

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }
}
