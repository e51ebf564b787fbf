package com.prilalia.yue.adapter.recyclerview.base;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid layout manager whose setSpanSizeLookup accepts a HeaderSpanSizeLookup and ignores
 * it, leaving span sizes unchanged.
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setSpanSizeLookup(HeaderSpanSizeLookup spanSizeLookup) {
    }
}
