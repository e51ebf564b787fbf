/*
 * Turns the prepay fields from the server into a PayReq and sends it through the WeChat SDK, which
 * hands off to the WeChat app.
 */
package com.prilalia.yue.wxapi;

import android.app.Activity;

import com.prilalia.yue.dao.domain.shop.pay.WeChatPayModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用预支付字段组成 PayReq 交给微信
 */
public class WXPayUtils {
    private final Activity activity;
    private final WeChatPayModel.Weprepay weprepay;

    public WXPayUtils(Activity activity, WeChatPayModel.Weprepay weprepay) {
        this.activity = activity;
        this.weprepay = weprepay;
    }

    public void execute() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, weprepay.getAppid());
        // The app id is registered before sendReq, and the same id fills req.appId.
        api.registerApp(weprepay.getAppid());
        PayReq req = new PayReq();
        req.appId = weprepay.getAppid();
        req.partnerId = weprepay.getPartnerid();
        req.prepayId = weprepay.getPrepayid();
        // The package value is a constant; every other field is copied unchanged from the prepay
        // data.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = weprepay.getNoncestr();
        req.timeStamp = weprepay.getTimestamp();
        req.sign = weprepay.getSign();
        api.sendReq(req);
    }
}
