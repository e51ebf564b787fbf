/*
 * Carries one signed order string, exposed through a getter with no setter.
 */
package com.prilalia.yue.dao.domain.shop.pay;

/**
 * 支付宝：服务端签好的订单串
 */
public class AlipayModel {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
