/*
 * Asks the publish-check endpoint, with the package name and client "Android", whether the review
 * switch is open. It then passes the negated flag to MainActivity's showXiaomiUI and stores the
 * same value in F.ISSHOW. Request failures are ignored.
 */
package com.prilalia.yue.task;

import android.support.v7.app.AppCompatActivity;

import com.prilalia.yue.F;
import com.prilalia.yue.MainActivity;
import com.prilalia.yue.dao.ReviewSwitchModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.util.JsonUtil;

public class CheckChannelTask extends BaseTask {
    private String code;
    private AppCompatActivity activity;

    public CheckChannelTask(AppCompatActivity activity,String code) {
        this.activity = activity;
        this.code=code;
    }

    public void request(int i) {
        putParam(BaseService.commonParam());
        putParam("pack", F.PACK_NAME);
        putParam("client", "Android");
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/strawberry/android/publish/v2/check";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult != null && mViewResult.getResult() != null) {
            ReviewSwitchModel mModel = JsonUtil.Json2T(mViewResult.getResult().toString(), ReviewSwitchModel.class);
            // An open switch yields showXiaomiUI(false) and F.ISSHOW = false; a closed switch
            // turns both on.
            MainActivity.getActivity(MainActivity.class).showXiaomiUI(!mModel.isOpen());
            F.ISSHOW = !mModel.isOpen();
        }
    }

    @Override
    public void doFail(String msg) {
    }

    @Override
    public void doAfter() {
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
