/*
 * Shop item whose toString is its display text; e.g. title Tea and price 12 give "Tea  ￥12".
 */
package com.prilalia.yue.dao.domain.shop;

public class ItemModel {
    private String title;
    private String price;

    @Override
    public String toString() { return title + "  ￥" + price; }
}
