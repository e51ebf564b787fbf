/*
 * Shows another user's profile page. onCreate reads userId from the intent, wires the tab, report,
 * gift and chat buttons, shows the post list for tab 0, then starts one task for the profile and
 * one for received gifts. Those tasks and the post fragment report back through setInfoUi,
 * GiftPostAfter and setPostNum. The fragment reads userId from this activity, so userId must be
 * set before showPosts runs. TABS and NAMES are parallel arrays indexed by the same tab key.
 */
package com.prilalia.yue.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.community.PostPaginationModel;
import com.prilalia.yue.dao.domain.community.SNSUserModel;
import com.prilalia.yue.dao.domain.user.gift.GiftModel;
import com.prilalia.yue.hxchat.others.ChatActivity;
import com.prilalia.yue.task.AccusationTask;
import com.prilalia.yue.task.ChatNumberCheckTask;
import com.prilalia.yue.task.PersonGiftsTask;
import com.prilalia.yue.task.PersonTask;
import com.prilalia.yue.ui.fragment.PersonInfoPostFragment;

import java.util.List;

/**
 * 他人主页：资料、礼物、按类型的帖子，可举报、送礼、私聊
 */
public class PersonInfoActivity extends BaseAppCompatActivity {
    /**
     * Tab view ids. An index into this array is the key passed to showPosts and setPostNum, so its
     * order must match NAMES.
     */
    private static final int[] TABS = {R.id.person_tab_all, R.id.person_tab_elite};
    /**
     * Tab labels in TABS order. The trailing space separates each label from the count that
     * setPostNum appends.
     */
    private static final String[] NAMES = {"全部 ", "精华 "};
    /**
     * Public because PersonInfoPostFragment reads it for its requests. It stays 0 when the intent
     * carries no userId extra.
     */
    public long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        userId = getIntent().getLongExtra("userId", 0);
        for (int i = 0; i < TABS.length; i++) {
            // The anonymous listener needs a final copy of the loop index to capture, so tab i
            // shows the posts of key i.
            final int key = i;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPosts(key);
                }
            });
        }
        findViewById(R.id.person_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] reasons = getResources().getStringArray(R.array.report_reasons);
                // The dialog's which is zero-based but the task gets which + 1, so the first
                // reason is sent as 1 along with its text.
                new AlertDialog.Builder(PersonInfoActivity.this).setTitle("举报原因").setItems(reasons, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog("正在举报");
                        new AccusationTask(PersonInfoActivity.this).request(userId, "", which + 1, reasons[which]);
                    }
                }).show();
            }
        });
        findViewById(R.id.person_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request code 1. onActivityResult reloads gifts on any RESULT_OK without
                // checking that code.
                startActivityForResult(new Intent(PersonInfoActivity.this, GiftsActivity.class).putExtra("userId", userId), 1);
            }
        });
        findViewById(R.id.person_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChatNumberCheckTask(PersonInfoActivity.this) {
                    @Override
                    public void returnToken(Boolean token) {
                        // A true token means the daily chat limit is reached. Only a false result
                        // opens ChatActivity for this user.
                        if (token) {
                            showToast("今日聊天人数已达上限");
                        } else {
                            startActivity(new Intent(PersonInfoActivity.this, ChatActivity.class).putExtra("userId", userId));
                        }
                    }
                }.request(0);
            }
        });
        // Shows tab 0's posts right away, before the profile and gift requests return.
        showPosts(0);
        new PersonTask(this).request(userId);
        new PersonGiftsTask(this).request(userId, 1, 10);
    }

    /** 送礼回来后重新加载收到的礼物 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Sends the same request as onCreate, so the gift line is rebuilt after a gift has
            // been sent.
            new PersonGiftsTask(this).request(userId, 1, 10);
        }
    }

    /**
     * Each call replaces whatever fragment is in person_posts with a new one whose "key" argument
     * picks the tab. Switching tabs therefore reloads the list instead of reusing the old
     * fragment.
     */
    private void showPosts(int key) {
        Fragment fragment = new PersonInfoPostFragment();
        Bundle args = new Bundle();
        args.putInt("key", key);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.person_posts, fragment).commit();
    }

    public void setInfoUi(SNSUserModel model) {
        ((TextView) findViewById(R.id.person_nick)).setText(model.getNick());
    }

    /**
     * Takes the result of PersonGiftsTask and builds "礼物 <total>" followed by each gift name. For
     * example, total 3 with names A and B gives "礼物 3 A B". On failure the current text is left as
     * it is.
     */
    public void GiftPostAfter(boolean success, List<GiftModel> gifts, long total) {
        if (!success) return;
        StringBuilder text = new StringBuilder("礼物 " + total);
        for (GiftModel gift : gifts) {
            text.append(" ").append(gift.getName());
        }
        ((TextView) findViewById(R.id.person_gifts)).setText(text);
    }

    /**
     * Writes the tab label plus the total: key 1 with 12 posts gives "精华 12". A null model leaves
     * the label unchanged. key must be 0 or 1 to index TABS and NAMES.
     */
    public void setPostNum(int key, PostPaginationModel model) {
        if (model != null) {
            ((TextView) findViewById(TABS[key])).setText(NAMES[key] + model.getTotalNums());
        }
    }
}
