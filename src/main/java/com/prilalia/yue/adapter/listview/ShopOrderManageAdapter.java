/*
 * List adapter for the order management screen that reuses or inflates an order row, fills its
 * title with the order number, a state label and the order's text, and shows only the action
 * buttons that fit the order's state. Each visible button starts an OrderDetailsDoTask with the
 * order number and an action code.
 */
package com.prilalia.yue.adapter.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prilalia.yue.R;
import com.prilalia.yue.dao.domain.shop.OrderDetailModel;
import com.prilalia.yue.task.OrderDetailsDoTask;
import com.prilalia.yue.ui.activity.OrderDetailsActivity;

import java.util.List;

public class ShopOrderManageAdapter extends ArrayAdapter<OrderDetailModel> {
    /** 下标为 state + 1 */
    private static final String[] STATES = {"已取消", "待付款", "待发货", "已发货", "已完成", "退款中"};

    public ShopOrderManageAdapter(OrderDetailsActivity activity, List<OrderDetailModel> orders) {
        super(activity, 0, orders);
    }

    /**
     * Casts the context given at construction, so the adapter works only when built with an
     * OrderDetailsActivity.
     */
    public OrderDetailsActivity getActivity() { return (OrderDetailsActivity) getContext(); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : getActivity().getLocalView(R.layout.item_shop_order);
        OrderDetailModel order = getItem(position);
        int state = order.getState();
        ((TextView) view.findViewById(R.id.order_title)).setText("订单 " + order.getOrderNum() + "  " + STATES[state + 1] + "\n" + order);
        // Button-to-state map: cancel (action -1) only at 0, refund (3) at 1 or 2, confirm (2) at
        // 2, delete (-2) at -1 or 3; state 4 shows no button.
        button(view, R.id.order_cancel, order, -1, state == 0);
        button(view, R.id.order_refund, order, 3, state == 1 || state == 2);
        button(view, R.id.order_confirm, order, 2, state == 2);
        button(view, R.id.order_delete, order, -2, state == -1 || state == 3);
        return view;
    }

    private void button(View row, int id, final OrderDetailModel order, final int action, boolean shown) {
        View button = row.findViewById(id);
        // Visibility and listener are set on every bind because a recycled row still carries the
        // previous order's settings.
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OrderDetailsDoTask(ShopOrderManageAdapter.this, order.getOrderNum(), action).request(0);
            }
        });
    }
}
