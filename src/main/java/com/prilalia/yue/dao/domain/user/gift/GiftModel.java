/*
 * A gift with a long id, a name and a cost in strawberry coins. GiftsActivity labels its buttons
 * with the name and cost.
 */
package com.prilalia.yue.dao.domain.user.gift;

/**
 * 礼物
 */
public class GiftModel {
    private long gid;
    private String name;
    private int strawberryCoin;

    public long getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public int getStrawberryCoin() {
        return strawberryCoin;
    }
}
