/*
 * Verifies a phone check code for either registration or password recovery, reporting back to the
 * screen that started it. The constructor records whether that screen is a RegisterActivity and
 * sends this as the reg flag. On an OK result, registration opens RegisterInfoActivity with phone,
 * password and code, and recovery calls ForgetPasswordOneActivity.next. On any failure a toast is
 * shown and a registration screen gets doEnd(true). doAfter closes the loading dialog shown by
 * request.
 */
package com.prilalia.yue.task;

import android.content.Intent;

import com.prilalia.yue.F;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.ForgetPasswordOneActivity;
import com.prilalia.yue.ui.activity.RegisterActivity;
import com.prilalia.yue.ui.activity.RegisterInfoActivity;
import com.prilalia.yue.util.LogUtil;

public class PhoneCheckCodeTask extends BaseTask {
    private BaseAppCompatActivity activity;
    private String phone;
    private String checkCode;
    private int ccode;
    private long time;
    private boolean reg;
    /**
     * pwd is only forwarded to the next registration screen; it is not sent in the verification
     * request.
     */
    private String pwd;

    public PhoneCheckCodeTask(BaseAppCompatActivity activity, int ccode, String phone, long time, String checkCode, String pwd) {
        this.activity = activity;
        this.phone = phone;
        this.ccode = ccode;
        this.time = time;
        this.checkCode = checkCode;
        this.pwd = pwd;
        // Decided once from the activity's type; e.g. a ForgetPasswordOneActivity gives reg=false.
        reg = activity instanceof RegisterActivity;
    }

    public void request(int index) {
        activity.showLoadingDialog("正在发送...");
        putParam(BaseService.commonParam());
        putParam("ccode", ccode + "");
        putParam("checkCode", checkCode);
        putParam("phone", phone + "");
        putParam("time", time + "");
        putParam("reg", reg + "");
        LogUtil.d_msg("ccode=" + ccode + "/phone" + phone + "/time" + time + "/reg" + reg + "/");
        request(RequestEnum.POST.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/strawberry/phone/validCheckCode";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult != null && mViewResult.isOk()) {
            // The two instanceof checks are independent; an activity of neither type gets no
            // navigation on success.
            if (activity instanceof RegisterActivity) {
                goRegisterInfo();
            }
            if (activity instanceof ForgetPasswordOneActivity) {
                ((ForgetPasswordOneActivity) activity).next(phone, checkCode);
            }
        } else {
            // Server error text is shown when present, otherwise "效验失败".
            activity.showToast(mViewResult != null && mViewResult.getErrorMsg() != null ? "" + mViewResult.getErrorMsg() : "效验失败");
            if (activity instanceof RegisterActivity) {
                ((RegisterActivity) activity).doEnd(true);
            }
        }
    }

    /**
     * 注册的时候进入注册信息页
     */
    private void goRegisterInfo() {
        // The next screen receives the verified phone, the password and the code as the three
        // extras below.
        Intent intent = new Intent(activity, RegisterInfoActivity.class);
        intent.putExtra("UserPhoneNumber", phone);
        intent.putExtra("UserPhonePassWord", pwd);
        intent.putExtra("UserPhoneCode", checkCode);
        activity.startActivity(intent);
    }

    @Override
    public void doFail(String msg) {
        activity.showToastPic("请求失败", activity);
        if (activity instanceof RegisterActivity) {
            // The transport-failure path also ends with doEnd(true), matching the rejected-code
            // branch in doSuccess.
            BaseAppCompatActivity.getActivity(RegisterActivity.class).doEnd(true);
        }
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
