/*
 * Second step: shows only the password field. On submit it passes country code 86, the phone and
 * code carried over from the first step, and the new password to ChangePasswordTask.
 */
package com.prilalia.yue.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.task.ChangePasswordTask;

/**
 * 忘记密码第二步：设新密码
 */
public class ForgetPasswordTwoActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置新密码");
        setContentView(R.layout.activity_account);
        findViewById(R.id.account_phone).setVisibility(View.GONE);
        findViewById(R.id.account_code).setVisibility(View.GONE);
        final EditText pwd = (EditText) findViewById(R.id.account_pwd);
        findViewById(R.id.account_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are read at click time; they are null if the page was opened without
                // them.
                new ChangePasswordTask(ForgetPasswordTwoActivity.this).request(86, getIntent().getStringExtra("UserPhoneNumber"),
                        pwd.getText().toString(), getIntent().getStringExtra("UserPhoneCode"));
            }
        });
    }
}
