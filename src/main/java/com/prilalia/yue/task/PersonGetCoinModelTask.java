/*
 * Loads the list of coin purchase items for BuyCoinActivity. request shows a loading dialog and
 * sends a GET with only the common parameters. doSuccess parses the result string into
 * PayItemModel items and hands them to postSuccess. A null response, null result, null or empty
 * list, or transport failure ends in postFail with the server message or "获取失败", and doAfter
 * closes the dialog.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.user.PayItemModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.BuyCoinActivity;
import com.prilalia.yue.util.JsonUtil;

import java.util.List;

public class PersonGetCoinModelTask extends BaseTask {
    private BuyCoinActivity activity;

    public PersonGetCoinModelTask(BuyCoinActivity activity) {
        this.activity = activity;
    }

    public void request(int index) {
        activity.showLoadingDialog("正在加载");
        putParam(BaseService.commonParam());
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/strawberry/pay/getPayItem";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        // Message choice: a null response gives "获取失败", while a response with error text passes
        // that text through.
        if (mViewResult == null || mViewResult.getResult() == null) {
            activity.postFail(mViewResult == null ? "获取失败" : (mViewResult.getErrorMsg() == null ? "获取失败" : "" + mViewResult.getErrorMsg()));
            return;
        }
        List<PayItemModel> payItemModels = JsonUtil.Json2List(mViewResult.getResult().toString(), PayItemModel.class);
        // Even an OK response whose list is empty is reported through postFail, so postSuccess is
        // never called with an empty list.
        if (payItemModels == null || payItemModels.size() <= 0) {//空列表按失败处理
            activity.postFail(mViewResult.getErrorMsg() == null ? "获取失败" : mViewResult.getErrorMsg());
            return;
        }
        activity.postSuccess(payItemModels);
    }

    @Override
    public void doFail(String msg) {
        activity.postFail("获取失败");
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
