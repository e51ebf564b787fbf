/*
 * Before a chat with user Tuid, checks whether the current user is limited and reports the answer
 * to the ChatActivity through isLinmit. Without a network the activity is closed with a toast
 * before any request is built. With no F.user nothing is sent. A missing result, a server error
 * message or a request failure also shows a toast and finishes the activity, so once a request is
 * sent, only a parsed result leaves the chat screen open.
 */
package com.prilalia.yue.task;

import android.widget.Toast;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.user.UserNumModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.hxchat.others.ChatActivity;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.util.JsonUtil;
import com.prilalia.yue.util.netstate.TANetWorkUtil;

/**
 * 聊天限制
 */
public class CheckChatTask extends BaseTask {


    private ChatActivity activity;
    private long Tuid;

    public CheckChatTask(ChatActivity activity, long Tuid) {
        this.activity = activity;
        this.Tuid = Tuid;
    }

    public void request(int i) {
        if (!TANetWorkUtil.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "网络无连接", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        // Returns without a toast, leaving the activity open with no limit answer.
        if (F.user == null) {
            return;
        }
        putParam(BaseService.commonParam());
        putParam("buid", "" + Tuid);
        request(RequestEnum.POST.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/user/strawberry/chat/user/check";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult != null && mViewResult.getResult() != null) {

            UserNumModel model = JsonUtil.Json2T(mViewResult.getResult().toString(), UserNumModel.class);
            //是否受限
            activity.isLinmit(model.isLimit());
        } else if (mViewResult != null && mViewResult.getErrorMsg() != null) {
            // The server message is preferred; "数据异常" is used only when neither a result nor a
            // message is present.
            zhangxunFail("" + mViewResult.getErrorMsg());
        } else {
            zhangxunFail("数据异常");
        }
    }

    private void zhangxunFail(String msg) {

        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        activity.finish();

    }

    @Override
    public void doFail(String msg) {
        Toast.makeText(activity, "请求失败，请重试", Toast.LENGTH_LONG).show();
        activity.finish();

    }

    @Override
    public void doAfter() {
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
