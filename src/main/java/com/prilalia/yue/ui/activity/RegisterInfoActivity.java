/*
 * Takes the phone number, password and code from its intent extras. Only the phone number is
 * shown, in a TextView built in code with no layout file.
 */
package com.prilalia.yue.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.prilalia.yue.base.BaseAppCompatActivity;

/**
 * 注册信息：带着已验证的手机号、密码、验证码
 */
public class RegisterInfoActivity extends BaseAppCompatActivity {
    private String phone, pwd, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注册信息");
        // A missing extra leaves its field null, and a null phone shows as empty text.
        phone = getIntent().getStringExtra("UserPhoneNumber");
        pwd = getIntent().getStringExtra("UserPhonePassWord");
        code = getIntent().getStringExtra("UserPhoneCode");
        TextView view = new TextView(this);
        view.setText(phone);
        setContentView(view);
    }
}
