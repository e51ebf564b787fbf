/*
 * Main screen that hosts five tab fragments in one container and switches between them by hiding
 * and showing rather than replacing. onCreate registers each tab view with its fragment through
 * addTab, which keeps the fragments and tabs lists index-aligned, then adds every fragment in one
 * transaction with only the first visible. It then starts the channel and update checks and, when
 * a saved user exists, auto-login. showTab moves the selected state between tab views through
 * those aligned indexes, and the public callbacks load personal data or show an error toast.
 */
package com.prilalia.yue;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.task.AutoLoginTask;
import com.prilalia.yue.task.CheckChannelTask;
import com.prilalia.yue.task.CheckUpdateTask;
import com.prilalia.yue.task.OwnInfoTask;
import com.prilalia.yue.ui.fragment.OwnFragment;
import com.prilalia.yue.ui.fragment.ShopCartFragment;
import com.prilalia.yue.ui.fragment.ShopFragment;
import com.prilalia.yue.ui.fragment.ShopMallFragment;
import com.prilalia.yue.ui.fragment.TabCommunityFragment;
import com.prilalia.yue.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：底部标签切换各个 Fragment
 */
public class MainActivity extends BaseAppCompatActivity {
    public PackageInfo packageInfo;
    public boolean isCheckUpdate = false;

    /**
     * Kept as fields because the getters and showXiaomiUI reach these three fragments after setup;
     * the other two are created inline in onCreate.
     */
    private final ShopCartFragment shopCartFragment = new ShopCartFragment();
    private final OwnFragment ownFragment = new OwnFragment();
    private final TabCommunityFragment communityFragment = new TabCommunityFragment();
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<View> tabs = new ArrayList<>();
    private Fragment current;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On failure the error is only logged, packageInfo stays null and F.versionCode keeps its
        // previous value.
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            F.versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d_msg("MainActivity-packageInfo " + e);
        }
        // Order matters: the first tab added becomes the initial visible page, and each fragment's
        // list index equals its tab's index.
        addTab(R.id.tab_home, new ShopFragment());
        addTab(R.id.tab_community, communityFragment);
        addTab(R.id.tab_mall, new ShopMallFragment());
        addTab(R.id.tab_cart, shopCartFragment);
        addTab(R.id.tab_own, ownFragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.main_content, fragment);
            // Every fragment is added up front so later switches only toggle visibility; all but
            // the first start hidden.
            if (fragment != fragments.get(0)) transaction.hide(fragment);
        }
        transaction.commit();
        current = fragments.get(0);
        // Selects the home tab to match the visible fragment, since showTab later unselects the
        // tab of whatever fragment current holds.
        tabs.get(0).setSelected(true);

        new CheckChannelTask(this, F.CHANNEL_ID).request(0);
        new CheckUpdateTask(packageInfo.versionName, (byte) 0, handler, this).request(0);
        // F.user is non-null only if LBApplication found a saved user or other code has since set
        // it.
        if (F.user != null) {
            new AutoLoginTask(this).request(0);
        }
    }

    /**
     * Shows the tab view, wires its click to showTab for this fragment and appends both to the
     * parallel lists, so the call order decides each tab's index.
     */
    private void addTab(int tabId, final Fragment fragment) {
        View tab = findViewById(tabId);
        tab.setVisibility(View.VISIBLE);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(fragment);
            }
        });
        fragments.add(fragment);
        tabs.add(tab);
    }

    private void showTab(Fragment fragment) {
        // Returns early when the tapped tab is already showing, so re-tapping commits no
        // transaction.
        if (fragment == current) return;
        getSupportFragmentManager().beginTransaction().hide(current).show(fragment).commit();
        // indexOf on the fragments list finds the matching tab; e.g. going from home to cart
        // unselects tabs[0] and selects tabs[3].
        tabs.get(fragments.indexOf(current)).setSelected(false);
        tabs.get(fragments.indexOf(fragment)).setSelected(true);
        current = fragment;
    }

    public ShopCartFragment getShopCartFragment() {
        return shopCartFragment;
    }

    public OwnFragment getOwnFragment() {
        return ownFragment;
    }

    /** 自动登录成功：加载个人数据 */
    public void autoLoginSuccess() {
        new OwnInfoTask(ownFragment).request(0);
    }

    public void autoLoginFail(String errorMsg) {
        showToast(errorMsg);
    }

    /** 审核开关：传给社区标签 */
    public void showXiaomiUI(boolean isShow) {
        communityFragment.ShowView(isShow);
        communityFragment.showSignIcon(isShow);
    }
}
