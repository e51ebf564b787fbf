/*
 * Sets a header on a list whose adapter must be a HeaderAndFooterRecyclerViewAdapter, and only if
 * none is set yet, so the first header always stays.
 */
package com.prilalia.yue.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewUtils {

    public static void setHeaderView(RecyclerView recyclerView, View view) {
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
        if (adapter.getHeaderView() == null) adapter.setHeaderView(view);
    }
}
