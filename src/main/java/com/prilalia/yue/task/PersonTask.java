/*
 * Loads one user's profile for PersonInfoActivity. request shows a loading dialog and sends
 * suserId with the common parameters. A usable OK result is parsed into an SNSUserModel and given
 * to setInfoUi. An unusable response or a transport failure leads to failDoing, whose dialog
 * button closes the activity, and doAfter dismisses the loading dialog.
 */
package com.prilalia.yue.task;

import android.view.View;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.community.SNSUserModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.PersonInfoActivity;
import com.prilalia.yue.util.JsonUtil;

/**
 * Person-Info
 */
public class PersonTask extends BaseTask {
    private PersonInfoActivity activity;

    public PersonTask(PersonInfoActivity activity) {
        this.activity = activity;
    }

    public void request(long suserId) {
        activity.showLoadingDialog("正在加载");
        putParam(BaseService.commonParam());
        putParam("suserId", suserId + "");
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/user/strawberry/sns/get";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        // The response must be non-null, carry a result and be OK; any one missing counts as a
        // failure.
        if (mViewResult != null && mViewResult.getResult() != null && mViewResult.isOk()) {
            SNSUserModel snsUserModel = JsonUtil.Json2T(mViewResult.getResult().toString(), SNSUserModel.class);
            activity.setInfoUi(snsUserModel);
        } else
            failDoing();
    }

    @Override
    public void doFail(String msg) {
        failDoing();
    }

    private void failDoing() {
        // The only button finishes the activity, so a failed load leaves the page instead of
        // showing an empty profile.
        activity.showDataFailDialog("数据加载失败", "亲，您的手机网络不太顺畅喔~", "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        }, activity);
    }

    @Override
    public void doAfter() {
        activity.dismissLoadingDialog();
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
