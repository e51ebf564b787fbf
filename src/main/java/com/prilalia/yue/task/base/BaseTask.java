/*
 * Base class for the app's HTTP tasks. A subclass fills params with putParam, supplies the URL and
 * calls request with a builder from RequestEnum. The method tag decides whether the params go in a
 * form body or the query string. The task sets itself as the call's tag so OkHttpUtils.cancelTag
 * can find it. Each outcome is posted to the main thread, where a canceled call is dropped;
 * otherwise doFail or doSuccess runs, followed by doAfter.
 */
package com.prilalia.yue.task.base;

import android.os.Handler;
import android.os.Looper;

import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.okhttp.OkHttpUtils;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.util.JsonUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求基类：GET 参数放在地址里，POST 以表单提交；结果在主线程回调
 */
public abstract class BaseTask {
    /**
     * Shared by all tasks, so every callback runs on the main looper and subclasses can update
     * views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Keeps insertion order, so params are sent in the order they were added; a repeated key keeps
     * its first position but takes the new value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public abstract String getUrl();

    public abstract ViewResult getEntity();

    public abstract void doSuccess(ViewResult mViewResult) throws Exception;

    public abstract void doFail(String msg);

    public abstract void doAfter();

    public void putParam(String key, String value) {
        // Null values are dropped, so a user with a null token sends no x-token.
        if (value != null) {
            params.put(key, value);
        }
    }

    public void putParam(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            putParam(entry.getKey(), entry.getValue());
        }
    }

    /** 本任务是否属于该页面（任务的某个字段就是它） */
    public boolean isFor(Object host) {
        // Checks by identity only the fields declared on the concrete class, not inherited ones. A
        // GiftListTask matches its own activity field, but fields declared in its superclasses are
        // not checked.
        for (Field field : getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                if (field.get(this) == host) return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public void request(Request.Builder builder) {
        HttpUrl url = HttpUrl.get(getUrl());
        // Builds once just to read the method tag. A builder without that tag falls into the GET
        // branch.
        if (builder.url(url).build().tag(RequestEnum.class) == RequestEnum.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            builder.post(form.build());
        } else {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                query.addQueryParameter(entry.getKey(), entry.getValue());
            }
            // Query params are appended to the URL from getUrl, keeping any it already has.
            builder.url(query.build()).get();
        }
        // The task becomes the untyped tag, while the RequestEnum tag stays alongside it.
        OkHttpUtils.getInstance().getClient().newCall(builder.tag(this).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(call, null, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read on every response, but only a 2xx body is parsed. Any other
                    // status gives its code in the message; 500, for example, gives 服务端异常500.
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        answer(call, JsonUtil.Json2T(body, ViewResult.class), null);
                    } else {
                        answer(call, null, "服务端异常" + response.code());
                    }
                } catch (IOException e) {
                    answer(call, null, "网络异常");
                } finally {
                    // Closes the response on every path through the try.
                    response.close();
                }
            }
        });
    }

    private void answer(final Call call, final ViewResult result, final String error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Drops the result of a call that was canceled by the time this runs, so a page
                // that canceled its requests gets no callback.
                if (call.isCanceled()) return;
                try {
                    if (error != null) {
                        doFail(error);
                    } else {
                        // Runs for any parsed 2xx body, including ok false; subclasses must check
                        // the result themselves.
                        doSuccess(result);
                    }
                } catch (Exception e) {
                    // An exception from doSuccess becomes a doFail with its message, which can be
                    // null.
                    doFail(e.getMessage());
                } finally {
                    // doAfter runs exactly once after either outcome, even if doFail throws.
                    doAfter();
                }
            }
        });
    }
}
