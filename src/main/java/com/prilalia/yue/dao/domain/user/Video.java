/*
 * Immutable description of a local video: file path, title and duration, all fixed by the
 * constructor.
 */
package com.prilalia.yue.dao.domain.user;

/** 本地视频，时长为毫秒 */
public class Video {
    private String path;
    private String title;
    /**
     * Milliseconds, so 90000 is a 90-second clip.
     */
    private long duration;

    public Video(String path, String title, long duration) {
        this.path = path;
        this.title = title;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }
}
