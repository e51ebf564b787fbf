/*
 * Gift picker for the user id in the intent. It loads gifts through GiftListTask and shows one
 * button per gift; tapping one starts ChatSendGiftTask. sendGiftMsg returns the gift id as the
 * result and closes the page. showGifts is static so ChatActivity can build the same buttons in
 * its own layout.
 */
package com.prilalia.yue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.user.gift.GiftModel;
import com.prilalia.yue.task.ChatSendGiftTask;
import com.prilalia.yue.task.GiftListTask;

import java.util.List;

/**
 * 送礼（extra userId）
 */
public class GiftsActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifts);
        new GiftListTask(this).request();
    }

    public void giftList(List<GiftModel> gifts) {
        showGifts(this, gifts, getIntent().getLongExtra("userId", 0));
    }

    /** 礼物一个一行放进 gift_list，点一个就送对方一个 */
    public static void showGifts(final BaseAppCompatActivity activity, List<GiftModel> gifts, final long userId) {
        // The host layout must contain gift_list. Buttons are appended, so a second call adds a
        // second set.
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.gift_list);
        for (final GiftModel gift : gifts) {
            Button row = new Button(activity);
            // A gift named A costing 10 reads "A  10草币".
            row.setText(gift.getName() + "  " + gift.getStrawberryCoin() + "草币");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showLoadingDialog("送礼中");
                    // Each tap sends one gift to the userId captured when the buttons were built.
                    new ChatSendGiftTask(activity).request(gift, userId, 1);
                }
            });
            list.addView(row);
        }
    }

    /** 送出的礼物交回给打开本页的页面 */
    public void sendGiftMsg(GiftModel giftModel) {
        // The caller receives the gift id under "gid" with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("gid", giftModel.getGid()));
        finish();
    }
}
