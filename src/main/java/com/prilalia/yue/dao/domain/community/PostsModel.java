/*
 * Post data exposed only through getters: id and title strings, two long values ctime and htime, a
 * reward coin amount and a reward string.
 */
package com.prilalia.yue.dao.domain.community;

/**
 * 帖子
 */
public class PostsModel {
    private String postId;
    private String title;
    private long ctime;
    private long htime;
    private int rewardCoin;
    private String reward;

    public String getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public long getCtime() {
        return ctime;
    }

    public long getHtime() {
        return htime;
    }

    public int getRewardCoin() {
        return rewardCoin;
    }

    /** 付费内容，没买时 null */
    public String getReward() {
        return reward;
    }
}
