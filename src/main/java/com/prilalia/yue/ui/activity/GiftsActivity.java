package com.prilalia.yue.ui.activity;

import android.content.Intent;

import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.user.gift.GiftModel;

/**
 * 送礼
 */
public class GiftsActivity extends BaseAppCompatActivity {

    /** 送出的礼物交回给打开本页的页面 */
    public void sendGiftMsg(GiftModel giftModel) {
        setResult(RESULT_OK, new Intent().putExtra("gid", giftModel.getGid()));
        finish();
    }
}
