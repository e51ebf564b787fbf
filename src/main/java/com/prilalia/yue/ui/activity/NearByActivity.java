/*
 * Keeps a static reference to the live instance from create until destroy, so other code can reach
 * it and set needRefresh.
 */
package com.prilalia.yue.ui.activity;

import android.os.Bundle;

import com.prilalia.yue.base.BaseAppCompatActivity;

/**
 * 附近的人：买了 VIP 后由 BuyVipTask 标记需要刷新
 */
public class NearByActivity extends BaseAppCompatActivity {
    public static NearByActivity activityInstance;
    public boolean needRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so outside code stops reaching a page that is being
        // destroyed.
        activityInstance = null;
        super.onDestroy();
    }
}
