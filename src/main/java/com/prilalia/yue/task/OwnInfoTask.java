/*
 * Fetches extra profile counts for the signed-in user and passes them to
 * OwnFragment.changeOwnCount. request sends nothing unless a current user exists, getIsMe() is
 * true and the previous system state is neither BACK nor LOCK. The POST carries the token, user
 * id, version, channel and OS type. A missing result is dropped without notice and a failure is
 * only logged.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.user.UserExtraModel;
import com.prilalia.yue.dao.enums.OsEnum;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.fragment.OwnFragment;
import com.prilalia.yue.util.JsonUtil;
import com.prilalia.yue.util.LogUtil;

public class OwnInfoTask extends BaseTask {
    private OwnFragment fragment;

    public OwnInfoTask(OwnFragment fragment) {
        this.fragment = fragment;
    }

    public void request(int index) {
        // Returning here starts no request, so the fragment keeps whatever counts it already
        // shows.
        if (F.user == null || !F.user.getIsMe() || F.PRE_SYSTEM_STATE == F.SystemState.BACK || F.PRE_SYSTEM_STATE == F.SystemState.LOCK)
            return;
        // Parameters are added one by one instead of through BaseService.commonParam(); F.user is
        // known to be non-null here because of the check above.
        putParam("x-token", F.user.getToken());
        putParam("userId", F.user.getUserId() + "");
        putParam("version", F.versionCode + "");
        putParam("packId", 45 + "");
        putParam("channel", F.CHANNEL_ID);
        putParam("os", OsEnum.ANDROID.getType() + "");
        request(RequestEnum.POST.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/user/strawberry/extra";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        // Without a result nothing is updated; isOk is not checked.
        if (mViewResult != null && mViewResult.getResult() != null) {
            UserExtraModel userExtraModel = JsonUtil.Json2T(mViewResult.getResult().toString(), UserExtraModel.class);
            fragment.changeOwnCount(userExtraModel);
        }
    }

    @Override
    public void doFail(String msg) {
        LogUtil.d_msg("OwnInfoTask-doFail");
    }

    @Override
    public void doAfter() {
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
