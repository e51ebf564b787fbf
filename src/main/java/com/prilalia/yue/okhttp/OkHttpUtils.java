/*
 * Holds one shared OkHttpClient behind a lazily created singleton and cancels calls by tag.
 * cancelTag walks both the queued and the running calls. It cancels each call whose request tag is
 * the given object, or is a BaseTask whose own declared fields reference that object.
 */
package com.prilalia.yue.okhttp;

import com.prilalia.yue.task.base.BaseTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** 取消某个页面（或任务本身）发出的请求 */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) cancel(call, tag);
        for (Call call : client.dispatcher().runningCalls()) cancel(call, tag);
    }

    private void cancel(Call call, Object tag) {
        // BaseTask.request sets the task itself as the untyped tag, so for task calls this is the
        // task object.
        Object task = call.request().tag();
        if (task == tag || (task instanceof BaseTask && ((BaseTask) task).isFor(tag))) {
            call.cancel();
        }
    }
}
