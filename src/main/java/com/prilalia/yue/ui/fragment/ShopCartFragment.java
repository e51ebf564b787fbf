/*
 * Cart screen with empty setup hooks. Its only state, isFirst, starts true, is set back to true by
 * resetIsFirst and is cleared by isShow.
 */
package com.prilalia.yue.ui.fragment;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseFragment;

/**
 * 购物车
 */
public class ShopCartFragment extends BaseFragment {
    /** 下次显示时是否要重新加载 */
    private boolean isFirst = true;

    public ShopCartFragment() {
        super(R.layout.fragment_shop_cart);
    }

    public void resetIsFirst() {
        isFirst = true;
    }

    @Override
    protected void initHead() {
    }

    @Override
    protected void initContent() {
    }

    @Override
    protected void initLocation() {
    }

    @Override
    protected void isShow() {
        // Cleared on show, so it becomes true again only after resetIsFirst.
        isFirst = false;
    }

    @Override
    protected void isGone() {
    }
}
