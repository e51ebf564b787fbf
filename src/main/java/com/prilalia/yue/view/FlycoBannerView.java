/*
 * Fills a layout, fetched by id through the activity, with one text view per banner title, in list
 * order.
 */
package com.prilalia.yue.view;

import android.view.View;
import android.widget.LinearLayout;

import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.BannerModel;
import com.prilalia.yue.util.ItemNavIrregularUtil;

import java.util.List;

public class FlycoBannerView {

    public static View getBannerView(BaseAppCompatActivity activity, int layout, List<BannerModel> banners) {
        // The root must be a LinearLayout or the cast throws; an empty list leaves it bare.
        LinearLayout view = (LinearLayout) activity.getLocalView(layout);
        for (BannerModel banner : banners) view.addView(ItemNavIrregularUtil.text(activity, banner.getTitle()));
        return view;
    }
}
