// Plain stand-in for the support-library TabLayout (no gesture, no animation),
// written for this project. It is a horizontal row of TextView tabs.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFE91E63;
    private static final int COLOR_NORMAL = 0xFF666666;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * Tab here has only a position, unlike the support library's Tab, which also carries text and
     * can select itself. Tab text colours are fixed here rather than taken from the style.
     */
    public static final class Tab {
        private final int mPosition;
        private final TextView mView;

        private Tab(int position, TextView view) {
            mPosition = position;
            mView = view;
        }

        public int getPosition() {
            return mPosition;
        }
    }

    private final List<Tab> mTabs = new ArrayList<Tab>();
    private OnTabSelectedListener mListener;
    private int mSelected = -1;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        mTabs.clear();
        removeAllViews();
        mSelected = -1;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(adapter.getPageTitle(i));
        }
        if (!mTabs.isEmpty()) {
            selectTab(mTabs.get(0), false);
        }
    }

    private void addTab(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(12, 12, 12, 12);
        view.setTextColor(COLOR_NORMAL);
        final Tab tab = new Tab(mTabs.size(), view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab, true);
            }
        });
        mTabs.add(tab);
        addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    private void selectTab(Tab tab, boolean notify) {
        if (tab.mPosition == mSelected) {
            if (notify && mListener != null) {
                mListener.onTabReselected(tab);
            }
            return;
        }
        Tab old = mSelected < 0 ? null : mTabs.get(mSelected);
        mSelected = tab.mPosition;
        for (Tab t : mTabs) {
            boolean selected = t == tab;
            t.mView.setSelected(selected);
            t.mView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (notify && mListener != null) {
            if (old != null) {
                mListener.onTabUnselected(old);
            }
            mListener.onTabSelected(tab);
        }
    }
}
