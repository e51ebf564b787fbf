package com.prilalia.yue.hxchat.others;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.user.gift.GiftModel;
import com.prilalia.yue.task.CheckChatTask;

/**
 * 聊天：打开时先查今日聊天人数限制
 */
public class ChatActivity extends BaseAppCompatActivity {
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(list = new LinearLayout(this));
        list.setOrientation(LinearLayout.VERTICAL);
        new CheckChatTask(this, getIntent().getLongExtra("userId", 0)).request(0);
    }

    public void isLinmit(boolean limit) {
        if (limit) {
            showToast("今日聊天人数已达上限");
            finish();
        }
    }

    /** 送出的礼物显示在会话里 */
    public void sendGiftMsg(GiftModel giftModel) {
        TextView text = new TextView(this);
        text.setText("[礼物] " + giftModel.getName());
        list.addView(text);
    }
}
