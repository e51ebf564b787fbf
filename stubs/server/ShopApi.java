/* Shop paths of the replacement server. */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

class ShopApi {

    static void register(final StubServer s) {
        s.open("/api/banner/main/get", req -> s.table("banners"));
        s.open("/api/strawberry/mall/top", req -> {
            JsonObject top = new JsonObject();
            top.add("skus", s.table("adverts"));
            return top;
        });
        s.open("/api/strawberry/mall/items", req -> {
            long catId = req.num("catId", 0), page = req.num("page", 1), size = req.num("size", 20), skip = (page - 1) * size;
            JsonObject list = new JsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement item : s.table("items")) {
                if ((catId == 0 || item.getAsJsonObject().get("catId").getAsLong() == catId) && skip-- <= 0 && items.size() < size) items.add(item);
            }
            list.add("items", items);
            if (page == 1) list.add("banners", s.table("banners"));
            return list;
        });
        s.signedIn("/api/strawberry/order/detail", req -> order(s, req));
        change(s, "cancel", "取消", -1, 0); // -1 cancelled, 0 unpaid
        change(s, "confirm", "确认收货", 3, 2); // 2 shipped, 3 received
        change(s, "refund", "退款", 4, 1, 2); // 1 paid, 4 refunding
        change(s, "delete", "删除", null, -1, 3);
    }

    static JsonObject order(StubServer s, StubServer.Req req) {
        JsonObject order = s.find("orders", "orderNum", req.get("orderNum"));
        if (order == null || !order.get("userId").equals(req.user.get("userId"))) throw new StubServer.Fail("订单不存在");
        return order;
    }

    static void change(StubServer s, String path, String name, Integer to, int... from) {
        s.signedIn("/api/user/strawberry/mall/order/" + path, req -> {
            JsonObject order = order(s, req);
            int state = order.get("state").getAsInt();
            if (Arrays.stream(from).noneMatch(f -> f == state)) throw new StubServer.Fail("订单当前状态不能" + name);
            if (to == null) s.table("orders").remove(order);
            else order.addProperty("state", to);
            return null;
        });
    }
}
