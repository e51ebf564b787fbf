/*
 * Comment data shown by the comment list: only the like count and like flag have setters, so a
 * like or unlike can be applied locally while id, nick, text and time stay as loaded.
 */
package com.prilalia.yue.dao.domain.community;

/** 评论 */
public class CommentModel {
    private String cid;
    private String nick;
    private String text;
    private long ctime;
    private int likes;
    private boolean like;

    public String getCid() {
        return cid;
    }

    public String getNick() {
        return nick;
    }

    public String getText() {
        return text;
    }

    public long getCtime() {
        return ctime;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
