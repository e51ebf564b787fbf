/*
 * Starts an OkHttp builder tagged with its method; BaseTask.request reads that tag to decide
 * between a form body and query parameters.
 */
package com.prilalia.yue.dao.enums;

import okhttp3.Request;

public enum RequestEnum {
    GET, POST;

    public Request.Builder getRequestBuilder() {
        return new Request.Builder().tag(RequestEnum.class, this);
    }
}
