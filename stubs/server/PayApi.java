/*
 * The replacement server's payment paths: coin items and VIP packages, and the orders that buy them,
 * answered with what the chosen pay app needs (it is paid there, never here).
 */

import com.google.gson.JsonObject;

class PayApi {

    static void register(final StubServer s) {
        s.open("/api/strawberry/pay/getPayItem", req -> s.table("payItems"));
        s.open("/api/strawberry/vip/package", req -> s.table("vipPackages"));
        s.signedIn("/api/strawberry/pay/order", req ->
                order(s, req, s.need("payItems", "id", req.get("itemId"), "商品不存在"), req.get("payType")));
        s.signedIn("/api/user/strawberry/vip/trade", req ->
                order(s, req, s.need("vipPackages", "id", req.get("packageId"), "套餐不存在"), req.get("payWay")));
    }

    /** Keeps an unpaid order; way 0 answers the signed Alipay order string, 1 the WeChat prepay fields. */
    static JsonObject order(StubServer s, StubServer.Req req, JsonObject item, String way) {
        if (!"0".equals(way) && !"1".equals(way)) throw new StubServer.Fail("不支持的支付方式");
        String no = "YUE" + (s.table("payOrders").size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", no);
        order.add("userId", req.user.get("userId"));
        order.add("item", item);
        order.addProperty("payWay", way);
        order.addProperty("paid", false);
        s.table("payOrders").add(order);
        JsonObject answer = new JsonObject();
        if ("0".equals(way)) {
            String info = "out_trade_no=" + no + "&subject=" + item.get("name").getAsString() + "&total_fee=" + item.get("price").getAsString();
            // The sign is only the hex hashCode of the order string, not the RSA signature an
            // Alipay order string carries.
            answer.addProperty("orderInfo", info + "&sign=" + Integer.toHexString(info.hashCode()));
            return answer;
        }
        JsonObject pre = new JsonObject();
        pre.addProperty("appid", "wxyue");
        pre.addProperty("partnerid", "yue");
        pre.addProperty("prepayid", "wx" + no);
        pre.addProperty("noncestr", Integer.toHexString(no.hashCode()));
        pre.addProperty("timestamp", "" + System.currentTimeMillis() / 1000);
        pre.addProperty("sign", Integer.toHexString(pre.toString().hashCode()));
        answer.add("weprepay", pre);
        return answer;
    }
}
