/*
 * Holds version, url and notes strings of a new version, readable only through getters.
 */
package com.prilalia.yue.dao.domain;

/**
 * 新版本信息
 */
public class UpdateDo {
    private String version;
    private String url;
    private String notes;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getNotes() {
        return notes;
    }
}
