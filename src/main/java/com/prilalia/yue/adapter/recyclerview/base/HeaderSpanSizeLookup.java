/*
 * Holds nothing: the constructor ignores its adapter and span size.
 */
package com.prilalia.yue.adapter.recyclerview.base;

/** 列表一行一项（RecyclerView 替身），无需跨列 */
public class HeaderSpanSizeLookup {

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
    }
}
