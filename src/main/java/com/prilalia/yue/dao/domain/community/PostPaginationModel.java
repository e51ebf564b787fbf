/*
 * Holds a list of posts and an int total count, both exposed only through getters.
 */
package com.prilalia.yue.dao.domain.community;

import java.util.List;

/**
 * 一页帖子与总数
 */
public class PostPaginationModel {
    private List<PostsModel> posts;
    private int totalNums;

    public List<PostsModel> getPosts() {
        return posts;
    }

    public int getTotalNums() {
        return totalNums;
    }
}
