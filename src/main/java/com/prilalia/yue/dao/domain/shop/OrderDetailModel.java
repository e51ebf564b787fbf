/*
 * Order with a number, a state code and display text; the state indexes the adapter's labels, and
 * toString gives title and price as in ItemModel.
 */
package com.prilalia.yue.dao.domain.shop;

public class OrderDetailModel {
    private long orderNum;
    private int state;
    private String title;
    private String price;

    public long getOrderNum() { return orderNum; }

    public int getState() { return state; }

    @Override
    public String toString() { return title + "  ￥" + price; }
}
