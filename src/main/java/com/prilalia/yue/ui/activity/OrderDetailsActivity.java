/*
 * Shows one order, chosen by the orderNum extra (0 if absent), as a single-row list. onRefresh
 * starts OrderDetailsTask, and postSuccess swaps in a new adapter wrapping the result.
 */
package com.prilalia.yue.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.prilalia.yue.adapter.listview.ShopOrderManageAdapter;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.shop.OrderDetailModel;
import com.prilalia.yue.task.OrderDetailsTask;

import java.util.Collections;

public class OrderDetailsActivity extends BaseAppCompatActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(list = new ListView(this));
        onRefresh();
    }

    public void onRefresh() {
        new OrderDetailsTask(this, getIntent().getLongExtra("orderNum", 0)).request(0);
    }

    public void postSuccess(OrderDetailModel model) {
        // A new adapter each time replaces the previous row rather than adding to it.
        list.setAdapter(new ShopOrderManageAdapter(this, Collections.singletonList(model)));
    }
}
