/*
 * Sends a user report (target user id, photo, type and text) as a POST and reports the outcome on
 * the calling activity. A failed or not-ok result shows a retry toast, and an ok result shows a
 * long confirmation toast and closes the screen.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;

/**
 * 用户举报Task
 */
public class AccusationTask extends BaseTask {

    private BaseAppCompatActivity activity;

    public AccusationTask(BaseAppCompatActivity activity){
        this.activity = activity;
    }

    /**
     * Each value is joined to an empty string, so a null photo or content goes out as the text
     * "null" rather than being left out.
     */
    public void request(long tUserId, String photo, int type, String content) {

        putParam(BaseService.commonParam());
        putParam("tUserId", "" + tUserId);
        putParam("photo", "" + photo);
        putParam("type", "" + type);
        putParam("content", "" + content);

        request(RequestEnum.POST.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/user/strawberry/report";
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {

        if(mViewResult == null || !mViewResult.isOk()){
            activity.showToast("举报失败请重试");
            return;
        }
        activity.showToastLong("举报成功，我们将在24小时内，做出处理！");
        activity.finish();
    }

    @Override
    public void doFail(String msg) {
        // The msg from the failed request is not shown; the fixed retry text is used instead.
        activity.showToast("举报失败请重试");
    }

    @Override
    public void doAfter() {
        activity.dismissLoadingDialog();
    }
}
