/*
 * Fragment wrapper around a CommunityView. onCreateView builds the view for the "key" argument
 * with a null sid, and the four public methods forward task results to it.
 */
package com.prilalia.yue.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.community.PostsModel;
import com.prilalia.yue.ui.view.CommunityView;

import java.util.List;

/** 参数 key 的 CommunityView */
public class CommunityFragment extends Fragment {
    private CommunityView communityView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires a "key" argument. The view is kept in a field so the forwarding methods can
        // reach it.
        return communityView = new CommunityView((BaseAppCompatActivity) getActivity(), getArguments().getInt("key"), null);
    }

    /**
     * Like the other forwarders, this is valid only after onCreateView has assigned communityView.
     */
    public void postResult(List<PostsModel> list) {
        communityView.postResult(list);
    }

    public void postMoreResult(List<PostsModel> list) {
        communityView.postMoreResult(list);
    }

    public void postFail(String msg) {
        communityView.postFail(msg);
    }

    public void refreshLayoutAfter(boolean isRefresh) {
        communityView.refreshLayoutAfter(isRefresh);
    }
}
