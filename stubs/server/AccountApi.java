/*
 * The replacement server's account paths: checking a phone code, setting a new password.
 */

import com.google.gson.JsonObject;

class AccountApi {

    static void register(final StubServer s) {
        s.open("/api/strawberry/phone/validCheckCode", req -> {
            checkCode(s, req);
            return null;
        });
        s.open("/api/strawberry/user/updatePwd", req -> {
            checkCode(s, req);
            s.need("users", "phone", req.get("phone"), "该手机号未注册").addProperty("pwd", req.get("newPwd"));
            return null;
        });
    }

    /** 比对为该手机号保存的验证码 */
    static void checkCode(StubServer s, StubServer.Req req) {
        JsonObject held = s.find("checkCodes", "phone", req.get("phone"));
        if (held == null || !held.get("code").getAsString().equals(req.get("checkCode"))) throw new StubServer.Fail("验证码错误");
    }
}
