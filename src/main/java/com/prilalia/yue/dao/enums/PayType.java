/*
 * Payment channel chosen in BuyListActivity: the Alipay button gives ALIPAY and any other gives
 * WECHAT.
 */
package com.prilalia.yue.dao.enums;

public enum PayType {
    ALIPAY, WECHAT
}
