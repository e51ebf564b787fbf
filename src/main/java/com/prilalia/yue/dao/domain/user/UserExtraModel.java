/*
 * Counts for a profile page: coin balance, number of posts and number of gifts, all ints with
 * getters only.
 */
package com.prilalia.yue.dao.domain.user;

/**
 * 个人页的数量
 */
public class UserExtraModel {
    private int ecoin;
    private int postNum;
    private int giftNum;

    public int getEcoin() {
        return ecoin;
    }

    public int getPostNum() {
        return postNum;
    }

    public int getGiftNum() {
        return giftNum;
    }
}
