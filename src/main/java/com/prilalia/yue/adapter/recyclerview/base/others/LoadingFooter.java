/*
 * Text view used as a list footer whose label follows its loading state.
 */
package com.prilalia.yue.adapter.recyclerview.base.others;

import android.content.Context;
import android.widget.TextView;

public class LoadingFooter extends TextView {

    public enum State {Normal, Loading, TheEnd, NetWorkError}

    private State mState;

    public LoadingFooter(Context context) {
        super(context);
        setPadding(40, 40, 0, 40);
    }

    public State getState() { return mState; }

    public void setState(State state) {
        mState = state;
        // Labels are picked by enum ordinal, so their order must match State; Normal shows empty
        // text.
        setText(new String[]{"", "加载中...", "没有更多了", "网络异常，点击重试"}[state.ordinal()]);
    }
}
