/*
 * Resets a user's password with a POST carrying the country code, phone number, new password and
 * verification code. When the server answers ok, it closes the screen and shows a success toast.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.ForgetPasswordTwoActivity;

/**
 * 修改密码task
 */
public class ChangePasswordTask extends BaseTask{

    private ForgetPasswordTwoActivity activity;

    public ChangePasswordTask(ForgetPasswordTwoActivity activity){
        this.activity = activity;
    }

    public void request(int ccode, String phone, String pwd, String checkCode) {
        activity.showLoadingDialog("正在加载...");
        putParam(BaseService.commonParam());
        putParam("ccode", ""+ccode);
        putParam("phone", phone);
        putParam("newPwd",pwd);
        putParam("checkCode",checkCode);

        request(RequestEnum.POST.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/strawberry/user/updatePwd";
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {

        // A null or not-ok reply shows the server's error message, or a retry text when there is
        // none, and keeps the screen open so the user can try again.
        if(mViewResult == null || !mViewResult.isOk()){
            activity.showToast(mViewResult==null || mViewResult.getErrorMsg()==null?"修改失败请重试":""+mViewResult.getErrorMsg());
            return;
        }
        activity.finish();
        activity.showToast("修改密码成功！");
    }

    @Override
    public void doFail(String msg) {
        // Network failures ignore msg and always show the retry text.
        activity.showToast("修改失败请重试");
    }

    @Override
    public void doAfter() {
        activity.dismissLoadingDialog();
    }
}
