/*
 * Recycler adapter that keeps its own copy of shop items and shows each one as a text view holding
 * the item's toString text, its title and price.
 */
package com.prilalia.yue.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.shop.ItemModel;
import com.prilalia.yue.util.ItemNavIrregularUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final BaseAppCompatActivity activity;
    private final List<ItemModel> datas = new ArrayList<>();

    public ShopAdapter(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the contents by clearing and then appending through addDataLists, so a single
     * notify covers both steps.
     */
    public void setDatas(List<ItemModel> items) {
        datas.clear();
        addDataLists(items);
    }

    /**
     * Appends for paging and then refreshes the whole list rather than only the new range; a null
     * list throws NullPointerException from addAll.
     */
    public void addDataLists(List<ItemModel> items) {
        datas.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() { return datas.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The text view starts empty and is filled on bind, so holders can be reused for any item.
        return new RecyclerView.ViewHolder(ItemNavIrregularUtil.text(activity, "")) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(datas.get(position).toString());
    }
}
