/*
 * A VIP plan. PersonBuyVipActivity shows its name and text price and passes the int id to
 * BuyVipTask.
 */
package com.prilalia.yue.dao.domain.user;

/**
 * VIP 套餐
 */
public class VipModel {
    private int id;
    private String name;
    private String price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
