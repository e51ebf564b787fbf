/*
 * Registration form whose submit button reads the phone number, verification code and password and
 * hands them to PhoneCheckCodeTask. The button stays disabled until doEnd(true) is called at the
 * end of the request.
 */
package com.prilalia.yue.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.task.PhoneCheckCodeTask;

/**
 * 注册：手机号、密码、验证码
 */
public class RegisterActivity extends BaseAppCompatActivity {
    /**
     * Kept as a field so doEnd can re-enable it after the request.
     */
    private View submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注册");
        setContentView(R.layout.activity_account);
        final EditText phone = (EditText) findViewById(R.id.account_phone);
        final EditText code = (EditText) findViewById(R.id.account_code);
        final EditText pwd = (EditText) findViewById(R.id.account_pwd);
        submit = findViewById(R.id.account_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables submit first so a second tap cannot start another request while one is
                // running.
                doEnd(false);
                // Values are read at tap time. 86 and the current time in milliseconds are passed
                // to the task as they stand.
                new PhoneCheckCodeTask(RegisterActivity.this, 86, phone.getText().toString(), System.currentTimeMillis(),
                        code.getText().toString(), pwd.getText().toString()).request(0);
            }
        });
    }

    /** 请求结束时传 true，表单可再用 */
    public void doEnd(boolean end) {
        submit.setEnabled(end);
    }
}
