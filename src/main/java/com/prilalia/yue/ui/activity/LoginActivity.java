/*
 * Sets the title to 登录 on create and sets no content view of its own.
 */
package com.prilalia.yue.ui.activity;

import android.os.Bundle;

import com.prilalia.yue.base.BaseAppCompatActivity;

/**
 * 登录
 */
public class LoginActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
    }
}
