package com.prilalia.yue.dao.domain.community;

/** 新加的评论 */
public class AddCommentModel extends CommentModel {
}
