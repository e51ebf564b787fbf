/*
 * A coin top-up option with a numeric id, a display name and a price kept as text.
 */
package com.prilalia.yue.dao.domain.user;

/**
 * 草币充值项
 */
public class PayItemModel {
    /**
     * BuyCoinActivity passes this id to BuyCoinTask when the item is bought.
     */
    private long id;
    private String name;
    private String price;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
