/*
 * VIP purchase page built on BuyListActivity. It loads plans on create, labels rows as "name
 * ￥price" and starts BuyVipTask with the channel and plan id.
 */
package com.prilalia.yue.ui.activity;

import android.os.Bundle;

import com.prilalia.yue.dao.domain.user.VipModel;
import com.prilalia.yue.dao.enums.PayType;
import com.prilalia.yue.task.BuyVipTask;
import com.prilalia.yue.task.PersonGetVipModelTask;

/**
 * 购买 VIP
 */
public class PersonBuyVipActivity extends BuyListActivity<VipModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PersonGetVipModelTask(this).request(0);
    }

    @Override
    protected String label(VipModel item) {
        return item.getName() + "  ￥" + item.getPrice();
    }

    @Override
    protected void buy(PayType payType, VipModel item) {
        // Unlike on the coin page, the channel and id go to the constructor and request is given
        // 0.
        new BuyVipTask(this, payType, item.getId()).request(0);
    }
}
