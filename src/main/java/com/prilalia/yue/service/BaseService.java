/*
 * Builds the parameters that go with a request. Token and userId are added only when F.user is
 * set; version, channel and os are always added.
 */
package com.prilalia.yue.service;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.enums.OsEnum;

import java.util.HashMap;
import java.util.Map;

public class BaseService {

    /** 每个请求都带的参数 */
    public static Map<String, String> commonParam() {
        // A fresh map is built on each call, so callers can add to it without affecting others.
        Map<String, String> params = new HashMap<>();
        if (F.user != null) {
            params.put("x-token", F.user.getToken());
            params.put("userId", F.user.getUserId() + "");
        }
        params.put("version", F.versionCode + "");
        params.put("channel", F.CHANNEL_ID);
        // OsEnum.ANDROID gives "1" here.
        params.put("os", OsEnum.ANDROID.getType() + "");
        return params;
    }
}
