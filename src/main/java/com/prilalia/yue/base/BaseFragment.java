/*
 * Base fragment that inflates the layout id passed to its constructor without attaching it to the
 * container, and turns lifecycle events into template hooks that subclasses must implement. Hide
 * and show transactions reach the subclass as isGone and isShow.
 */
package com.prilalia.yue.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment 基类：视图绑定之后依次 initHead、initContent、initLocation
 */
public abstract class BaseFragment extends Fragment {
    private final int layoutId;

    public BaseFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs from onActivityCreated, so the hooks can use both the inflated view and the host
        // activity.
        initHead();
        initContent();
        initLocation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called only for hide and show transactions, not when the fragment first appears, so
        // isShow does not run on the first display.
        if (hidden) {
            isGone();
        } else {
            isShow();
        }
    }

    protected abstract void initHead();

    protected abstract void initContent();

    protected abstract void initLocation();

    protected abstract void isShow();

    protected abstract void isGone();

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
