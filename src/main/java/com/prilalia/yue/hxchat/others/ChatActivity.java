/*
 * Chat screen for the user id in the intent extra. On create it fires a chat-limit check and a
 * gift-list fetch at the same time. GiftListTask hands the gifts to giftList, which builds send
 * buttons through GiftsActivity.showGifts using this page's layout. isLinmit closes the page when
 * the limit is reached. sendGiftMsg appends a line for each sent gift.
 */
package com.prilalia.yue.hxchat.others;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.user.gift.GiftModel;
import com.prilalia.yue.task.CheckChatTask;
import com.prilalia.yue.task.GiftListTask;
import com.prilalia.yue.ui.activity.GiftsActivity;

import java.util.List;

/**
 * 聊天（extra userId）：打开时先查今日聊天人数限制，会话下方可送礼
 */
public class ChatActivity extends BaseAppCompatActivity {
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        list = (LinearLayout) findViewById(R.id.chat_list);
        // If the extra is missing, userId is 0, and that value is passed on unchanged.
        new CheckChatTask(this, getIntent().getLongExtra("userId", 0)).request(0);
        new GiftListTask(this).request();
    }

    /** 会话下方的礼物，点一个送给对方 */
    public void giftList(List<GiftModel> gifts) {
        GiftsActivity.showGifts(this, gifts, getIntent().getLongExtra("userId", 0));
    }

    /**
     * A true flag shows a toast and finishes the page; false leaves it open.
     */
    public void isLinmit(boolean limit) {
        if (limit) {
            showToast("今日聊天人数已达上限");
            finish();
        }
    }

    /** 送出的礼物显示在会话里 */
    public void sendGiftMsg(GiftModel giftModel) {
        // Each sent gift becomes a new TextView appended to chat_list, so the lines appear in send
        // order.
        TextView text = new TextView(this);
        text.setText("[礼物] " + giftModel.getName());
        list.addView(text);
    }
}
