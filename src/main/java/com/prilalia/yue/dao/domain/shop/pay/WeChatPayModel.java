/*
 * Wraps the prepay fields for a WeChat payment in a nested Weprepay object. Every field in
 * Weprepay is a String with a getter and no setter, so the values are never set by code in this
 * class. The timestamp is also kept as text.
 */
package com.prilalia.yue.dao.domain.shop.pay;

/**
 * 微信：服务端下单后给的预支付字段
 */
public class WeChatPayModel {
    private Weprepay weprepay;

    public Weprepay getWeprepay() {
        return weprepay;
    }

    public static class Weprepay {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
