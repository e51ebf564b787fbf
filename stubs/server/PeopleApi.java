/*
 * The replacement server's people and chat paths: user page, gifts, posts, reports, chat limit.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.function.Predicate;

class PeopleApi {

    static void register(final StubServer s) {
        s.open("/api/user/strawberry/sns/get", req ->
                Collections.singletonMap("nick", s.need("users", "userId", req.get("suserId"), "用户不存在").get("nick")));
        s.open("/api/strawberry/gift/records/new", req -> { // newest first
            long userId = req.num("tuserId", 0);
            JsonArray gifts = new JsonArray(), records = s.table("giftRecords");
            for (int i = records.size() - 1; i >= 0 && gifts.size() < req.num("num", 10); i--) {
                JsonObject record = records.get(i).getAsJsonObject();
                if (record.get("toUserId").getAsLong() == userId) gifts.add(s.find("gifts", "gid", record.get("gid")));
            }
            return page("giftWraps", gifts, CoreApi.count(s, "giftRecords", "toUserId", userId));
        });
        // type 0 all, 1 elite; newest first, older than ctime
        s.open("/api/strawberry/type/posts", req -> {
            Predicate<JsonObject> shown = p -> p.get("userId").getAsLong() == req.num("postUserId", 0) && (req.num("type", 0) != 1 || p.has("elite"));
            int total = (int) s.table("posts").asList().stream().map(JsonElement::getAsJsonObject).filter(shown).count();
            return page("posts", CommunityApi.page(s, "posts", req, shown, "ctime", "ctime", p -> p), total);
        });
        s.signedIn("/api/user/strawberry/report", req -> {
            if (s.need("users", "userId", req.get("tUserId"), "用户不存在") == req.user) throw new StubServer.Fail("不能举报自己");
            JsonObject report = new JsonObject();
            report.add("userId", req.user.get("userId"));
            for (String key : new String[]{"tUserId", "type", "content"}) report.addProperty(key, req.get(key));
            s.table("reports").add(report);
            return null;
        });
        // a user may chat with chatLimit people a day; rows are "user day buid"
        s.signedIn("/api/user/strawberry/chat/user/check", req -> {
            String today = req.user.get("userId") + " " + LocalDate.now() + " ";
            int n = 0;
            boolean known = false;
            for (JsonElement chat : s.table("chats")) {
                if (chat.getAsString().startsWith(today)) n++;
                known |= chat.getAsString().equals(today + req.get("buid"));
            }
            boolean limit = !known && n >= s.db.get("chatLimit").getAsInt();
            if (!limit && !known && req.get("buid") != null) s.table("chats").add(today + req.get("buid"));
            return Collections.singletonMap("limit", limit);
        });
        s.open("/api/strawberry/gift/list", req -> s.table("gifts"));
        s.signedIn("/api/strawberry/gift/buy", req -> {
            JsonObject gift = s.need("gifts", "gid", req.get("gid"), "礼物不存在");
            JsonObject to = s.need("users", "userId", req.get("tuserId"), "用户不存在");
            s.pay(req.user, to, (int) (gift.get("strawberryCoin").getAsInt() * req.num("count", 1)));
            JsonObject record = new JsonObject();
            record.add("fromUserId", req.user.get("userId"));
            record.add("toUserId", to.get("userId"));
            record.add("gid", gift.get("gid"));
            record.addProperty("count", req.num("count", 1));
            s.table("giftRecords").add(record);
            return null;
        });
    }

    private static JsonObject page(String name, JsonArray rows, int total) {
        JsonObject page = new JsonObject();
        page.add(name, rows);
        page.addProperty("totalNums", total);
        return page;
    }
}
