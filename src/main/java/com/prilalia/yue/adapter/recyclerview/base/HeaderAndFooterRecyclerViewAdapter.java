/*
 * Wraps another recycler adapter and adds an optional header before its rows and an optional
 * footer after them. Positions shift by one when a header is set, view types -1 and -2 mark header
 * and footer, and inner types pass through unchanged, so the inner adapter must use only
 * non-negative types. Setting either view refreshes the whole list.
 */
package com.prilalia.yue.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter mInnerAdapter;
    private View mHeaderView, mFooterView;

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Only onChanged is overridden, so item-level notifications from the inner adapter, such
        // as notifyItemChanged, are not passed on to the wrapper.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() { return mInnerAdapter; }

    public View getHeaderView() { return mHeaderView; }

    public View getFooterView() { return mFooterView; }

    public void setHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public void setFooterView(View footer) {
        mFooterView = footer;
        notifyDataSetChanged();
    }

    private int inner(int position) { return position - (mHeaderView == null ? 0 : 1); }

    @Override
    public int getItemCount() { return (mHeaderView == null ? 0 : 1) + mInnerAdapter.getItemCount() + (mFooterView == null ? 0 : 1); }

    @Override
    public int getItemViewType(int position) {
        int inner = inner(position);
        // With a header and 3 inner rows: position 0 gives -1, positions 1 to 3 give the inner
        // types for 0 to 2, and position 4 gives -2.
        return inner < 0 ? -1 : inner < mInnerAdapter.getItemCount() ? mInnerAdapter.getItemViewType(inner) : -2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= 0) return mInnerAdapter.onCreateViewHolder(parent, viewType);
        // Header and footer holders wrap the stored view itself, and onBindViewHolder leaves them
        // untouched.
        return new RecyclerView.ViewHolder(viewType == -1 ? mHeaderView : mFooterView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) >= 0) mInnerAdapter.onBindViewHolder(holder, inner(position));
    }
}
