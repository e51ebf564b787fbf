package com.prilalia.yue.dao.domain.community;

/**
 * 帖子
 */
public class PostsModel {
    private String title;
    private long ctime;

    public String getTitle() {
        return title;
    }

    public long getCtime() {
        return ctime;
    }
}
