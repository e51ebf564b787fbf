/*
 * Stand-in for the WeChat open SDK's factory: the API it makes keeps the last request and pays
 * nothing (a billing service that can't be had here).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    /** The last request handed to any API made here; nothing is ever paid. */
    public static PayReq lastReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                // Keeps the request and answers true, paying nothing; the WeChat SDK hands it to
                // the WeChat app instead.
                lastReq = req;
                return true;
            }
        };
    }
}
