package com.prilalia.yue.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.community.PostPaginationModel;
import com.prilalia.yue.dao.domain.community.SNSUserModel;
import com.prilalia.yue.dao.domain.user.gift.GiftModel;
import com.prilalia.yue.task.AccusationTask;
import com.prilalia.yue.task.PersonGiftsTask;
import com.prilalia.yue.task.PersonTask;
import com.prilalia.yue.ui.fragment.PersonInfoPostFragment;

import java.util.List;

/**
 * 他人主页：资料、礼物、按类型的帖子，可举报
 */
public class PersonInfoActivity extends BaseAppCompatActivity {
    private static final int[] TABS = {R.id.person_tab_all, R.id.person_tab_elite};
    private static final String[] NAMES = {"全部 ", "精华 "};
    public long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        userId = getIntent().getLongExtra("userId", 0);
        for (int i = 0; i < TABS.length; i++) {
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
                showLoadingDialog("正在举报");
                new AccusationTask(PersonInfoActivity.this).request(userId, "", 1, "骚扰");
            }
        });
        showPosts(0);
        new PersonTask(this).request(userId);
        new PersonGiftsTask(this).request(userId, 1, 10);
    }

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

    public void GiftPostAfter(boolean success, List<GiftModel> gifts, long total) {
        if (!success) return;
        StringBuilder text = new StringBuilder("礼物 " + total);
        for (GiftModel gift : gifts) {
            text.append(" ").append(gift.getName());
        }
        ((TextView) findViewById(R.id.person_gifts)).setText(text);
    }

    public void setPostNum(int key, PostPaginationModel model) {
        if (model != null) {
            ((TextView) findViewById(TABS[key])).setText(NAMES[key] + model.getTotalNums());
        }
    }
}
