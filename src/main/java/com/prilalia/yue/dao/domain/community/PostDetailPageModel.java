/*
 * Pairs one post with a list of comments; both are read-only here and stay null unless filled in.
 */
package com.prilalia.yue.dao.domain.community;

import java.util.List;

/** 帖子详情与第一页评论 */
public class PostDetailPageModel {
    private PostsModel post;
    private List<CommentModel> comments;

    public PostsModel getPost() {
        return post;
    }

    public List<CommentModel> getComments() {
        return comments;
    }
}
