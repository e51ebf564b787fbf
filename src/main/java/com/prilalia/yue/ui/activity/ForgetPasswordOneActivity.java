/*
 * First step of password recovery. It reuses the account layout with the password field hidden
 * and, on submit, sends the phone and code to PhoneCheckCodeTask. next opens the second step with
 * both values as extras.
 */
package com.prilalia.yue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.task.PhoneCheckCodeTask;

/**
 * 忘记密码第一步：验证手机号
 */
public class ForgetPasswordOneActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("忘记密码");
        setContentView(R.layout.activity_account);
        final EditText phone = (EditText) findViewById(R.id.account_phone);
        final EditText code = (EditText) findViewById(R.id.account_code);
        findViewById(R.id.account_pwd).setVisibility(View.GONE);
        findViewById(R.id.account_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes country code 86 and the current time in milliseconds with the typed
                // values. Nothing is checked here, so empty fields go to the task as empty
                // strings.
                new PhoneCheckCodeTask(ForgetPasswordOneActivity.this, 86, phone.getText().toString(), System.currentTimeMillis(),
                        code.getText().toString(), null).request(0);
            }
        });
    }

    /** 验证通过，去设新密码 */
    public void next(String phone, String code) {
        Intent intent = new Intent(this, ForgetPasswordTwoActivity.class);
        // These extra keys must match the ones ForgetPasswordTwoActivity reads.
        intent.putExtra("UserPhoneNumber", phone);
        intent.putExtra("UserPhoneCode", code);
        startActivity(intent);
    }
}
