/*
 * Holds a banner title, readable only through its getter.
 */
package com.prilalia.yue.dao.domain;

public class BannerModel {
    private String title;

    public String getTitle() { return title; }
}
