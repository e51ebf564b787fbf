/*
 * The replacement server's community paths: posts, comments, likes, paid parts, rewards, sign-in.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

class CommunityApi {

    static void register(final StubServer s) {
        // type 0 all by htime (last comment), 2 by ctime
        s.open("/api/post/get", req -> page(s, "posts", req, p -> true, req.num("type", 0) == 2 ? "ctime" : "htime", "htime", p -> p));
        s.open("/api/post/elite/get", req -> page(s, "posts", req, p -> p.has("elite"), "htime", "htime", p -> p));
        s.open("/api/post/detail", req -> {
            JsonObject page = new JsonObject(), post = post(s, req).deepCopy(), paid = s.find("paid", "postId", req.get("postId"));
            if (paid != null && req.user != null && bought(post, req)) post.add("reward", paid.get("content"));
            page.add("post", post);
            page.add("comments", comments(s, req));
            return page;
        });
        s.open("/api/post/comment/list", req -> comments(s, req));
        s.open("/api/user/strawberry/comment/user/check", req -> {
            JsonObject check = new JsonObject();
            check.addProperty("limit", tip(s, req.user) != null);
            check.addProperty("tip", tip(s, req.user));
            return check;
        });
        s.signedIn("/api/user/comment/add", req -> {
            JsonObject post = s.need("posts", "postId", req.get("pid"), "帖子不存在"), c = StubServer.GSON.toJsonTree(Map.of("cid",
                    s.table("comments").size() + 1, "postId", post.get("postId"), "userId", req.user.get("userId"), "text", req.get("text"),
                    "ctime", System.currentTimeMillis())).getAsJsonObject();
            post.add("htime", c.get("ctime"));
            s.table("comments").add(c);
            array(req.user, "commentDays").add(today());
            return comment(s, c, req.user);
        });
        s.signedIn("/api/user/comment/like", req -> {
            JsonArray likers = array(s.need("comments", "cid", req.get("cid"), "评论不存在"), "likers");
            likers.remove(req.user.get("userId"));
            if ("true".equals(req.get("like"))) likers.add(req.user.get("userId"));
            return null;
        });
        s.signedIn("/api/post/buy", req -> {
            JsonObject post = post(s, req);
            if (!post.has("rewardCoin") || bought(post, req)) throw new StubServer.Fail("无需购买");
            s.pay(req.user, s.find("users", "userId", post.get("userId")), post.get("rewardCoin").getAsInt());
            array(post, "buyers").add(req.user.get("userId"));
            return null;
        });
        s.signedIn("/api/user/strawberry/post/reward", req -> {
            JsonObject post = post(s, req), rewarder = new JsonObject();
            s.pay(req.user, s.find("users", "userId", post.get("userId")), 10);
            rewarder.add("nick", req.user.get("nick"));
            array(post, "rewards").add(rewarder);
            return null;
        });
        s.open("/api/post/reward/list", req -> array(post(s, req), "rewards"));
        s.signedIn("/api/user/strawberry/sign", req -> { // once a day, 5 coins
            if (array(req.user, "signDays").contains(today())) throw new StubServer.Fail("今天已经签过到了");
            array(req.user, "signDays").add(today());
            req.user.addProperty("ecoin", req.user.get("ecoin").getAsInt() + 5);
            return 5;
        });
    }

    private static JsonPrimitive today() {
        return new JsonPrimitive(LocalDate.now().toString());
    }

    private static JsonObject post(StubServer s, StubServer.Req req) {
        return s.need("posts", "postId", req.get("postId"), "帖子不存在");
    }

    private static boolean bought(JsonObject post, StubServer.Req req) { // or posted
        return req.user.get("userId").equals(post.get("userId")) || array(post, "buyers").contains(req.user.get("userId"));
    }

    // added empty when missing
    private static JsonArray array(JsonObject row, String name) {
        if (!row.has(name)) row.add(name, new JsonArray());
        return row.getAsJsonArray(name);
    }

    // newest first by key, older than param before
    static JsonArray page(StubServer s, String table, StubServer.Req req, Predicate<JsonObject> keep, String key, String before,
                                  Function<JsonObject, JsonObject> out) {
        long time = req.num(before, 0);
        JsonArray page = new JsonArray();
        s.table(table).asList().stream().map(JsonElement::getAsJsonObject).filter(keep.and(r -> time == 0 || r.get(key).getAsLong() < time))
                .sorted(Comparator.comparingLong(r -> -r.get(key).getAsLong())).limit(req.num("size", 10)).map(out).forEach(page::add);
        return page;
    }

    private static JsonArray comments(StubServer s, StubServer.Req req) {
        return page(s, "comments", req, c -> c.get("postId").getAsString().equals(req.get("postId")), "ctime", "ctime", c -> comment(s, c, req.user));
    }

    private static JsonObject comment(StubServer s, JsonObject row, JsonObject user) {
        JsonObject c = row.deepCopy();
        c.add("nick", s.find("users", "userId", row.get("userId")).get("nick"));
        c.addProperty("likes", array(row, "likers").size());
        c.addProperty("like", user != null && array(row, "likers").contains(user.get("userId")));
        return c;
    }

    // null under the daily limit
    private static String tip(StubServer s, JsonObject user) {
        int limit = s.db.get("commentLimit").getAsInt();
        long n = user == null ? 0 : array(user, "commentDays").asList().stream().filter(today()::equals).count();
        return n < limit ? null : "每天最多评论" + limit + "条，明天再来吧";
    }
}
