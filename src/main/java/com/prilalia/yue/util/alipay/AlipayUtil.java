/*
 * Starts a payment for the model's order string on a new thread and posts the raw result to the
 * handler, where it is read on the handler's thread.
 */
package com.prilalia.yue.util.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.prilalia.yue.dao.domain.shop.pay.AlipayModel;

/**
 * 支付宝支付：在线程里调起支付，结果串以 what = 1 发给 handler
 */
public class AlipayUtil {
    private final Activity activity;
    private final Handler handler;
    private final AlipayModel model;

    public AlipayUtil(Activity activity, Handler handler, AlipayModel model) {
        this.activity = activity;
        this.handler = handler;
        this.model = model;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // pay blocks until the payment flow returns, which is why this runs off the
                // caller's thread.
                String result = new PayTask(activity).pay(model.getOrderInfo(), true);
                handler.sendMessage(handler.obtainMessage(1, result));
            }
        }).start();
    }
}
