/*
 * Checks the comment limit on create and only then shows a reply box. CommentNumberCheckTask
 * answers through resultNumberCheck, which either toasts the tip or sets an EditText as the
 * content view.
 */
package com.prilalia.yue.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.task.CommentNumberCheckTask;

/** 楼中楼：没到评论上限才打开回复框 */
public class SubCommentActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CommentNumberCheckTask(this).request(0);
    }

    public void resultNumberCheck(boolean limit, String tip) {
        if (limit) {
            // Over the limit no content view is set, so the screen stays empty apart from the
            // toast.
            showToast(tip);
        } else {
            setContentView(new EditText(this));
        }
    }
}
