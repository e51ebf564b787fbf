/*
 * Posts the common parameters to the chat-user check endpoint and reads a boolean "limit" field
 * from the result, handing it to returnToken. A failed request shows a toast through the context,
 * so the context must be a BaseAppCompatActivity or the cast in fail throws.
 */
package com.prilalia.yue.task;

import android.content.Context;

import com.prilalia.yue.F;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;

import org.json.JSONObject;

/**
 * 聊天条数限制
 */
public class ChatNumberCheckTask extends BaseTask {

    Context context;

    public ChatNumberCheckTask(Context context) {
        this.context = context;
    }

    public void request(int i) {
        putParam(BaseService.commonParam());
        request(RequestEnum.POST.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/user/strawberry/chat/user/check";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult != null && mViewResult.getResult() != null) {
            JSONObject jsonObject = new JSONObject(mViewResult.getResult().toString());
            // getBoolean throws a JSONException when "limit" is absent or not a boolean; doSuccess
            // declares Exception, so that error leaves doSuccess.
            boolean token = jsonObject.getBoolean("limit");
            returnToken(token);
        }
    }

    /**
     * Empty in this class; a subclass overriding it receives the limit flag.
     */
    public void returnToken(Boolean token) {

    }

    @Override
    public void doFail(String msg) {
        fail();
    }


    private void fail() {
        ((BaseAppCompatActivity) context).showToast("获取限制聊天人数失败！");
    }

    @Override
    public void doAfter() {
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
