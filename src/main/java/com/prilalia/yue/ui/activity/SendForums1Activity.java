/*
 * Sets the title to "发帖 " plus the SendForums_Type byte extra, e.g. "发帖 2". A missing extra gives
 * "发帖 0".
 */
package com.prilalia.yue.ui.activity;

import android.os.Bundle;

import com.prilalia.yue.base.BaseAppCompatActivity;

/** 发帖（byte extra SendForums_Type） */
public class SendForums1Activity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发帖 " + getIntent().getByteExtra("SendForums_Type", (byte) 0));
    }
}
