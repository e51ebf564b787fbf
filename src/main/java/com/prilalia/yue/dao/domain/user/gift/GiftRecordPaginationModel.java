/*
 * Pairs a list of gifts with a separate long total, so the total need not equal the size of the
 * list.
 */
package com.prilalia.yue.dao.domain.user.gift;

import java.util.List;

/**
 * 收到的礼物与总数
 */
public class GiftRecordPaginationModel {
    private List<GiftModel> giftWraps;
    private long totalNums;

    public List<GiftModel> getGiftWraps() {
        return giftWraps;
    }

    public long getTotalNums() {
        return totalNums;
    }
}
