/*
 * Lists one user's posts for a tab key inside PersonInfoActivity. initHead reads the key argument
 * and wires pull-to-refresh and a more button to request, which asks PersonInfoPostTask for the
 * posts of activity().userId. refreshSuccess clears and refills the list and loadMoreSuccess
 * appends to it. Both go through the same loop, which also advances the ctime paging cursor.
 */
package com.prilalia.yue.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseFragment;
import com.prilalia.yue.dao.domain.community.PostsModel;
import com.prilalia.yue.task.PersonInfoPostTask;
import com.prilalia.yue.ui.activity.PersonInfoActivity;

import java.util.List;

/**
 * 他人主页的帖子，key 是类型（0 全部，1 精华）
 */
public class PersonInfoPostFragment extends BaseFragment {
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout list;
    private int key;
    /**
     * Paging cursor: the ctime of the last post shown, sent on load more. It keeps its value when
     * a page comes back empty.
     */
    private long ctime;

    public PersonInfoPostFragment() {
        super(R.layout.fragment_person_post);
    }

    @Override
    protected void initHead() {
        View view = getView();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.person_post_refresh);
        list = (LinearLayout) view.findViewById(R.id.person_post_list);
        // The key arrives as the "key" argument set by PersonInfoActivity.showPosts.
        key = getArguments().getInt("key");
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request(true);
            }
        });
        view.findViewById(R.id.person_post_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request(false);
            }
        });
    }

    @Override
    protected void initContent() {
        refreshLayout.setRefreshing(true, true);
    }

    @Override
    protected void initLocation() {
    }

    @Override
    protected void isShow() {
    }

    @Override
    protected void isGone() {
    }

    private void request(boolean isRefresh) {
        // A refresh sends 0 as the time and load more sends ctime. The isRefresh flag is passed
        // along as well.
        new PersonInfoPostTask(this).request(activity().userId, key, isRefresh ? 0 : ctime, 5, isRefresh);
    }

    public PersonInfoActivity activity() {
        // The cast holds only while the fragment is hosted by PersonInfoActivity, and request
        // relies on it for userId.
        return (PersonInfoActivity) getActivity();
    }

    public void refreshSuccess(List<PostsModel> posts) {
        // Clears before appending so a refresh replaces the list instead of adding to it.
        list.removeAllViews();
        loadMoreSuccess(posts);
    }

    public void loadMoreSuccess(List<PostsModel> posts) {
        refreshLayout.setRefreshing(false);
        for (PostsModel post : posts) {
            TextView text = new TextView(getActivity());
            text.setText(post.getTitle());
            list.addView(text);
            // After the loop, ctime holds the last post's time: posts at 300, 200 and 100 leave
            // 100.
            ctime = post.getCtime();
        }
    }

    public void requestFail(boolean isRefresh) {
        refreshLayout.setRefreshing(false);
        // The message depends on whether a refresh or a load more failed. The spinner is stopped
        // either way.
        showToast(isRefresh ? "刷新失败" : "加载更多失败");
    }
}
