/*
 * Vertical view for one post tab: a hidden back-to-top text at child 0, then a refresh layout
 * holding a post list and a more button. Pull-to-refresh and a tap on the top text reload from
 * time 0, while the more button loads after htime. request picks CommunityEssenceTask for key 1
 * and CommunityTask for every other key. postResult replaces the rows and postMoreResult appends
 * them, each row opening PostDetailsActivity. refreshLayoutAfter stops the spinner.
 */
package com.prilalia.yue.ui.view;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.community.PostsModel;
import com.prilalia.yue.task.CommunityEssenceTask;
import com.prilalia.yue.task.CommunityTask;
import com.prilalia.yue.ui.activity.PostDetailsActivity;

import java.util.List;

/** 一个标签的帖子（key 0 全部，1 精华，2 最新），按时间分页，上面是回到顶部 */
public class CommunityView extends LinearLayout {
    private final int key;
    private final String sid;
    private final SwipeRefreshLayout refreshLayout;
    private final LinearLayout list;
    /**
     * Paging cursor taken from the last post shown. Which time it holds depends on key.
     */
    private long htime;

    public CommunityView(BaseAppCompatActivity activity, int key, String sid) {
        super(activity);
        this.key = key;
        this.sid = sid;
        setOrientation(VERTICAL);
        // Added before inflate so the top text stays at index 0, which ShowTopView and the click
        // listener rely on.
        addView(new TextView(activity));
        ((TextView) getChildAt(0)).setText("回到顶部");
        ShowTopView(false);
        inflate(activity, R.layout.fragment_person_post, this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.person_post_refresh);
        list = (LinearLayout) findViewById(R.id.person_post_list);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request(true);
            }
        });
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on child 0 counts as a refresh. Any other tap, which is the more button,
                // loads the next page.
                request(v == getChildAt(0));
            }
        };
        getChildAt(0).setOnClickListener(click);
        findViewById(R.id.person_post_more).setOnClickListener(click);
        refreshLayout.setRefreshing(true, true);
    }

    private void request(boolean isRefresh) {
        // A refresh always starts from 0, and load more continues from htime.
        long time = isRefresh ? 0 : htime;
        if (key != 1) {
            // sid is passed through unchanged and is null when the view is built by
            // CommunityFragment.
            new CommunityTask(this, key, time, 5, isRefresh, sid).request(0);
        } else {
            new CommunityEssenceTask(this, time, 5, isRefresh, sid).request(0);
        }
    }

    public void postResult(List<PostsModel> posts) {
        list.removeAllViews();
        postMoreResult(posts);
    }

    public void postMoreResult(List<PostsModel> posts) {
        for (final PostsModel post : posts) {
            TextView text = new TextView(getContext());
            text.setText(post.getTitle());
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured post makes each row open its own post by postId.
                    getContext().startActivity(new Intent(getContext(), PostDetailsActivity.class).putExtra("postId", post.getPostId()));
                }
            });
            list.addView(text);
            // Key 2 pages by creation time and the other keys by htime. After the loop the cursor
            // holds the last post's value, and an empty page leaves it unchanged.
            htime = key == 2 ? post.getCtime() : post.getHtime();
        }
    }

    /**
     * Needs the context to be a BaseAppCompatActivity, as the activity passed to the constructor
     * is.
     */
    public void postFail(String msg) {
        ((BaseAppCompatActivity) getContext()).showToast(msg);
    }

    public void refreshLayoutAfter(boolean isRefresh) {
        refreshLayout.setRefreshing(false);
    }

    public void ShowTopView(boolean isShow) {
        getChildAt(0).setVisibility(isShow ? VISIBLE : GONE);
    }
}
