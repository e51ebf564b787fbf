/*
 * Reward page for the post id in the intent. The send button shows a loading dialog and starts
 * CommunityGratuityTask. requestList loads the users who have rewarded the post, and listResult
 * shows them as a count followed by nicknames in one text view.
 */
package com.prilalia.yue.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.community.SNSUserModel;
import com.prilalia.yue.task.CommunityGratuityTask;
import com.prilalia.yue.task.GratuityListTask;

import java.util.List;

/** 打赏帖子（extra postId）与打赏过的人 */
public class GratuityActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gratuity);
        findViewById(R.id.gratuity_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("打赏中");
                new CommunityGratuityTask(GratuityActivity.this).request(getIntent().getStringExtra("postId"));
            }
        });
        requestList();
    }

    public void requestList() {
        new GratuityListTask(this).request(getIntent().getStringExtra("postId"));
    }

    public void listResult(List<SNSUserModel> users) {
        // Users A and B give "打赏 2 人 A B"; an empty list gives "打赏 0 人".
        String text = "打赏 " + users.size() + " 人";
        for (SNSUserModel user : users) {
            text += " " + user.getNick();
        }
        ((TextView) findViewById(R.id.gratuity_list)).setText(text);
    }
}
