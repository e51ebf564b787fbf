/*
 * Server response envelope: an ok flag, a relogin flag, error text, and a raw JSON result that
 * callers parse into their own types.
 */
package com.prilalia.yue.service;

import com.google.gson.JsonElement;

/**
 * 服务端返回：{"ok":true,"result":...} / {"ok":false,"errorMsg":"..."} / {"ok":false,"relogin":true}
 */
public class ViewResult {
    private boolean ok;
    private boolean relogin;
    private String errorMsg;
    private JsonElement result;

    public boolean isOk() {
        return ok;
    }

    public boolean isRelogin() {
        return relogin;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Both a missing result and a JSON null become Java null, so {"ok":true,"result":null} returns
     * null and callers only need to test for null.
     */
    public JsonElement getResult() {
        return result == null || result.isJsonNull() ? null : result;
    }
}
