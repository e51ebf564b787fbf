/*
 * Manages a LoadingFooter on lists wrapped in a HeaderAndFooterRecyclerViewAdapter: it creates the
 * footer on demand, sets its state and click listener, and reads the state back, treating a
 * missing footer as Normal. Every method casts the list's adapter, so any other adapter type
 * throws ClassCastException.
 */
package com.prilalia.yue.adapter.recyclerview.base.others;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prilalia.yue.adapter.recyclerview.base.HeaderAndFooterRecyclerViewAdapter;

public class RecyclerViewStateUtils {

    private static LoadingFooter footer(RecyclerView recyclerView) {
        return (LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).getFooterView();
    }

    /** 不足一页不加底部；errorListener 为点底部重试 */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize, LoadingFooter.State state, View.OnClickListener errorListener) {
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
        // Skips when the activity is null or finishing, or when there are fewer inner rows than
        // pageSize; e.g. 7 rows with pageSize 10 add no footer.
        if (instance == null || instance.isFinishing() || adapter.getInnerAdapter().getItemCount() < pageSize) return;
        if (footer(recyclerView) == null) adapter.setFooterView(new LoadingFooter(instance));
        footer(recyclerView).setState(state);
        // The click listener is replaced on every call, null included.
        footer(recyclerView).setOnClickListener(errorListener);
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        return footer(recyclerView) == null ? LoadingFooter.State.Normal : footer(recyclerView).getState();
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        // This overload never creates a footer, so it has no effect before the first call to the
        // other overload.
        if (footer(recyclerView) != null) footer(recyclerView).setState(state);
    }
}
