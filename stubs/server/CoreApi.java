/*
 * The replacement server's start-up paths: auto sign-in, channel check, update check, own counts.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CoreApi {

    static void register(final StubServer s) {
        s.signedIn("/api/strawberry/user/autoLogin", req -> {
            JsonObject user = req.user.deepCopy();
            user.remove("token");
            return user;
        });
        s.open("/api/strawberry/android/publish/v2/check", req -> {
            JsonObject publish = s.db.getAsJsonObject("publish").getAsJsonObject(req.get("pack"));
            if (publish == null) throw new StubServer.Fail("未知的包");
            return publish;
        });
        s.open("/api/strawberry/android/update", req -> {
            JsonObject update = s.db.getAsJsonObject("update");
            return update.get("versionCode").getAsLong() > req.num("version", 0) ? update : null;
        });
        s.signedIn("/api/user/strawberry/extra", req -> {
            long userId = req.user.get("userId").getAsLong();
            JsonObject extra = new JsonObject();
            extra.addProperty("ecoin", req.user.get("ecoin").getAsInt());
            extra.addProperty("postNum", count(s, "posts", "userId", userId));
            extra.addProperty("giftNum", count(s, "giftRecords", "toUserId", userId));
            return extra;
        });
    }

    static int count(StubServer s, String table, String field, long id) {
        int n = 0;
        for (JsonElement row : s.table(table)) {
            if (row.getAsJsonObject().get(field).getAsLong() == id) n++;
        }
        return n;
    }
}
