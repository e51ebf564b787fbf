/*
 * Scroll listener for staggered-grid lists that reports the first visible position of the first
 * span on every scroll and calls onLoadNextPage when scrolling stops at the last item. Subclasses
 * override the empty onLoadNextPage to load more, and a callback must be set before any scroll
 * because onScrolled calls it without a null check.
 */
package com.prilalia.yue.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public interface RollPositionCallBack {
        void RollPosition(int position);
    }

    private RollPositionCallBack callBack;

    public void setRollPosstionListener(RollPositionCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        callBack.RollPosition(((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null)[0]);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // Only span 0 is checked: with 20 items, loading fires once its last visible position
        // reaches 19.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastVisibleItemPositions(null)[0] >= manager.getItemCount() - 1)
            onLoadNextPage(recyclerView);
    }

    public void onLoadNextPage(View view) {
    }
}
