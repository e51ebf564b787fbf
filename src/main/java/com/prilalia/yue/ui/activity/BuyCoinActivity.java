/*
 * Coin purchase page built on BuyListActivity. On create it starts loading the coin items. Each
 * row is labelled with name and price, and a purchase starts BuyCoinTask with the chosen channel
 * and item id.
 */
package com.prilalia.yue.ui.activity;

import android.os.Bundle;

import com.prilalia.yue.dao.domain.user.PayItemModel;
import com.prilalia.yue.dao.enums.PayType;
import com.prilalia.yue.task.BuyCoinTask;
import com.prilalia.yue.task.PersonGetCoinModelTask;

/**
 * 购买草币
 */
public class BuyCoinActivity extends BuyListActivity<PayItemModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PersonGetCoinModelTask(this).request(0);
    }

    @Override
    protected String label(PayItemModel item) {
        // A name "A" with price "6" gives "A  ￥6".
        return item.getName() + "  ￥" + item.getPrice();
    }

    @Override
    protected void buy(PayType payType, PayItemModel item) {
        new BuyCoinTask(this).request(payType, item.getId());
    }
}
