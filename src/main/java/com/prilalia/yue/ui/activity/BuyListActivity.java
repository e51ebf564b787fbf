/*
 * Purchase screen shared by coins and VIP. postSuccess fills a radio list from the loaded items.
 * Either pay button passes the checked item and a channel to the subclass's buy. Subclasses supply
 * label and buy, and start their load after super.onCreate, because that is where the list view is
 * found.
 */
package com.prilalia.yue.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.enums.PayType;

import java.util.List;

/**
 * 购买草币与 VIP 共用：单选列表，选一项后点支付宝或微信
 */
public abstract class BuyListActivity<T> extends BaseAppCompatActivity {
    private RadioGroup list;
    private List<T> items;

    protected abstract String label(T item);

    protected abstract void buy(PayType payType, T item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        list = (RadioGroup) findViewById(R.id.buy_list);
        View.OnClickListener pay = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when nothing is checked, so the id > 0 test
                // ignores clicks with no choice.
                int id = list.getCheckedRadioButtonId();
                // Row ids are position + 1, so id 3 picks items.get(2). Any button other than
                // buy_alipay means WeChat.
                if (id > 0) buy(v.getId() == R.id.buy_alipay ? PayType.ALIPAY : PayType.WECHAT, items.get(id - 1));
            }
        };
        findViewById(R.id.buy_alipay).setOnClickListener(pay);
        findViewById(R.id.buy_wechat).setOnClickListener(pay);
    }

    public void postSuccess(List<T> items) {
        this.items = items;
        // Clears rows from an earlier load so ids restart at 1.
        list.removeAllViews();
        for (T item : items) {
            RadioButton row = new RadioButton(this);
            // The id comes from the child count before adding, giving 1, 2, 3 in item order, which
            // the click handler relies on.
            row.setId(list.getChildCount() + 1);
            row.setText(label(item));
            list.addView(row);
        }
    }

    public void postFail(String msg) {
        showToast(msg);
    }
}
