/*
 * Builds plain text views for shop navigation rows, using the activity's local view for the
 * platform's simple_list_item_1 layout.
 */
package com.prilalia.yue.util;

import android.view.View;
import android.widget.TextView;

import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.shop.AdverModel;

public class ItemNavIrregularUtil {

    public static View getCateView(BaseAppCompatActivity activity) {
        return text(activity, "水果　零食　饮品　礼盒");
    }

    public static View getView(BaseAppCompatActivity activity, AdverModel adverModel) {
        return text(activity, android.text.TextUtils.join("　", adverModel.getSkus()));
    }

    public static TextView text(BaseAppCompatActivity activity, CharSequence text) {
        // The cast expects the returned view to be a TextView, which is the root of
        // simple_list_item_1.
        TextView view = (TextView) activity.getLocalView(android.R.layout.simple_list_item_1);
        view.setText(text);
        return view;
    }
}
