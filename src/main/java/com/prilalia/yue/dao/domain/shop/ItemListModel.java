/*
 * Groups items, banners, untyped nav entries and a long ctime value; the getters return the stored
 * lists themselves, not copies.
 */
package com.prilalia.yue.dao.domain.shop;

import com.prilalia.yue.dao.domain.BannerModel;

import java.util.List;

public class ItemListModel {
    private List<ItemModel> items;
    private List<BannerModel> banners;
    private List<Object> navs;
    private long ctime;

    public List<ItemModel> getItems() { return items; }

    public List<BannerModel> getBanners() { return banners; }

    public List<Object> getNavs() { return navs; }

    public long getCtime() { return ctime; }
}
