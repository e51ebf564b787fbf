/*
 * Shop page header. initLocation requests banners with BannerTask, and postHeadSuccess adds a
 * banner view to the fragment root when banners arrive.
 */
package com.prilalia.yue.ui.fragment;

import android.view.ViewGroup;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.base.BaseFragment;
import com.prilalia.yue.dao.domain.BannerModel;
import com.prilalia.yue.task.BannerTask;
import com.prilalia.yue.view.FlycoBannerView;

import java.util.List;

public class ShopFragment extends BaseFragment {

    public ShopFragment() {
        super(R.layout.shop_header);
    }

    @Override
    protected void initHead() {}

    @Override
    protected void initContent() {}

    @Override
    protected void initLocation() {
        new BannerTask(this).request(0);
    }

    @Override
    protected void isShow() {}

    @Override
    protected void isGone() {}

    public void postHeadSuccess(List<BannerModel> banners) {
        // Null or empty lists add nothing, and each non-empty result adds another banner view. The
        // root view must be a ViewGroup for the cast.
        if (banners != null && banners.size() > 0)
            ((ViewGroup) getView()).addView(FlycoBannerView.getBannerView((BaseAppCompatActivity) getActivity(), R.layout.include_header_banner, banners));
    }
}
