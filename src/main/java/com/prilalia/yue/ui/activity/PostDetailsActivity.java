/*
 * Shows one post, named by the postId extra, with its comment list, a paid hidden-content button,
 * a gratuity link, a load-more button and a comment box. onCreate loads the details through
 * buyRewardSuccess. refreshSuccess then fills the title and reward button and replaces the
 * comments, while loadMoreSuccess appends older ones. Sending a comment first passes a limit check
 * (resultNumberCheck), then goes to CommentTask2, whose success puts the new comment at the top.
 * The comments list is shared with the adapter, so every change is made in place and followed by
 * notifyDataSetChanged.
 */
package com.prilalia.yue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilalia.yue.R;
import com.prilalia.yue.adapter.listview.PostDetailsAdapter;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.community.AddCommentModel;
import com.prilalia.yue.dao.domain.community.CommentModel;
import com.prilalia.yue.dao.domain.community.PostDetailPageModel;
import com.prilalia.yue.task.BuyRewardTask;
import com.prilalia.yue.task.CommentNumberCheckTask;
import com.prilalia.yue.task.CommentTask2;
import com.prilalia.yue.task.PostDetailsLoadMoreTask;
import com.prilalia.yue.task.PostDetailsRefreshTask;

import java.util.ArrayList;
import java.util.List;

/** 帖子详情（extra postId） */
public class PostDetailsActivity extends BaseAppCompatActivity {
    /**
     * Coin price of the hidden content, set on each refreshSuccess. A value of 0 hides the reward
     * button.
     */
    public int rewardCoin;
    private String postId;
    /**
     * Final and handed to the adapter at construction, so it must only be mutated, never replaced.
     */
    private final List<CommentModel> comments = new ArrayList<>();
    private final PostDetailsAdapter adapter = new PostDetailsAdapter(comments);
    private TextView reward;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details);
        postId = getIntent().getStringExtra("postId");
        reward = (TextView) findViewById(R.id.post_reward);
        input = (EditText) findViewById(R.id.post_input);
        ((RecyclerView) findViewById(R.id.post_comments)).setAdapter(adapter);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostDetailsActivity activity = PostDetailsActivity.this;
                // reward is matched by reference and the other views by id. Any other view, which
                // is post_send, falls through to sending a comment.
                if (v == reward) {
                    new BuyRewardTask(activity).request(postId);
                } else if (v.getId() == R.id.post_gratuity) {
                    startActivity(new Intent(activity, GratuityActivity.class).putExtra("postId", postId));
                } else if (v.getId() == R.id.post_more) {
                    // The last comment's ctime is the paging cursor. With no comments yet, 0 is
                    // sent.
                    new PostDetailsLoadMoreTask(activity).request(postId, comments.isEmpty() ? 0 : comments.get(comments.size() - 1).getCtime(), 3);
                } else {
                    showLoadingDialog("发送中");
                    new CommentNumberCheckTask(activity).request(0);
                }
            }
        };
        for (int id : new int[]{R.id.post_reward, R.id.post_gratuity, R.id.post_more, R.id.post_send}) {
            findViewById(id).setOnClickListener(click);
        }
        buyRewardSuccess();
    }

    public void resultNumberCheck(boolean limit, String tip) {
        if (limit) {
            showToast(tip);
        } else {
            // The input text is read only now, after the limit check has passed.
            new CommentTask2(this, postId, 1, input.getText().toString(), 0).request(0);
        }
    }

    public void commentTaskSuccess(AddCommentModel comment, String text) {
        input.setText("");
        // Index 0 puts the new comment at the top of the list.
        comments.add(0, comment);
        adapter.notifyDataSetChanged();
    }

    /** 取详情，买到后带出付费内容 */
    public void buyRewardSuccess() {
        // Reloads the whole detail page. After a purchase, this brings the paid content back
        // through refreshSuccess.
        new PostDetailsRefreshTask(this).request(postId, 3);
    }

    public void refreshSuccess(PostDetailPageModel model) {
        ((TextView) findViewById(R.id.post_title)).setText(model.getPost().getTitle());
        rewardCoin = model.getPost().getRewardCoin();
        reward.setVisibility(rewardCoin > 0 ? View.VISIBLE : View.GONE);
        // The button is clickable only while the post carries no reward content. This must be set
        // before isClickable is read on the next line.
        reward.setClickable(model.getPost().getReward() == null);
        // Before purchase the button shows the price, e.g. rewardCoin 5 shows "5草币查看隐藏内容". Once
        // bought, it shows the reward content itself.
        reward.setText(reward.isClickable() ? rewardCoin + "草币查看隐藏内容" : model.getPost().getReward());
        // Clearing first lets a refresh replace the list while reusing loadMoreSuccess for the
        // append.
        comments.clear();
        loadMoreSuccess(model.getComments());
    }

    public void loadMoreSuccess(List<CommentModel> list) {
        comments.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void postFail(String msg) {
        showToast(msg);
    }

    public void refreshLayoutAfter(boolean isRefresh) {
        // Closes any loading dialog, such as the one opened when sending a comment.
        dismissLoadingDialog();
    }
}
