/*
 * Static pass-through to the given SwipeRefreshLayout's two-argument setRefreshing, with both
 * flags passed unchanged.
 */
package com.prilalia.yue.util;

import android.support.v4.widget.SwipeRefreshLayout;

public class SwipContainerUtiles {

    public static void setRefreshing(SwipeRefreshLayout layout, boolean refreshing, boolean notify) {
        layout.setRefreshing(refreshing, notify);
    }
}
