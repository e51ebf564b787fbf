/*
 * Loads the VIP package list for PersonBuyVipActivity with a GET carrying only the common
 * parameters. doSuccess checks in turn that the response exists, that it is OK and that it has a
 * result, then parses it into VipModel items for postSuccess. Each failing check ends in postFail,
 * the missing-result case by way of doFail, with the server's error text when it has one.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.user.VipModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.PersonBuyVipActivity;
import com.prilalia.yue.util.JsonUtil;

import java.util.List;

/**
 * 获取Vip列表
 */
public class PersonGetVipModelTask extends BaseTask {
    private PersonBuyVipActivity activity;

    public PersonGetVipModelTask(PersonBuyVipActivity activity) {
        this.activity = activity;
    }

    public void request(int index) {
        putParam(BaseService.commonParam());
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/strawberry/vip/package";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult != null) {
            // A not-OK response uses its own error text, and the fixed message appears only when
            // that text is null.
            if (mViewResult.isOk()) {
                if (mViewResult.getResult() != null) {
                    List<VipModel> vipModels = JsonUtil.Json2List(mViewResult.getResult().toString(), VipModel.class);
                    // The parsed list is passed without a null or size check, so an empty list
                    // still reaches postSuccess.
                    activity.postSuccess(vipModels);
                } else doFail("服务端获取失败");
            } else activity.postFail(mViewResult.getErrorMsg() == null ? "服务端获取失败" : mViewResult.getErrorMsg());
        } else activity.postFail("服务端获取失败");
    }

    @Override
    public void doFail(String msg) {
        // Whatever message arrives, including the fixed text from the missing-result branch, is
        // forwarded unchanged.
        activity.postFail(msg);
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
