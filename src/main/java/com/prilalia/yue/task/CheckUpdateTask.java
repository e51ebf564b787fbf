/*
 * Queries the update endpoint with the beta flag and package name. On an ok result with a body it
 * saves the reported version under APP_Version, marks a MainActivity as having checked, and posts
 * a Runnable to the handler that shows an UpdateDialog. Otherwise it sends empty message 0 to the
 * handler and, for a MainActivity, saves the installed versionName under the same key.
 */
package com.prilalia.yue.task;

import android.os.Handler;

import com.prilalia.yue.F;
import com.prilalia.yue.MainActivity;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.UpdateDo;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.util.JsonUtil;
import com.prilalia.yue.util.PropertiesUtil;
import com.prilalia.yue.view.dialog.UpdateDialog;

/**
 * 检查更新
 */
public class CheckUpdateTask extends BaseTask {
    private BaseAppCompatActivity activity;
    private String code;
    private byte beta;
    private Handler handler;


    public CheckUpdateTask(String code, byte beta, Handler handler, BaseAppCompatActivity activity) {
        this.activity = activity;
        this.code = code;
        this.beta = beta;
        this.handler = handler;
    }

    public void request(int i) {
        putParam(BaseService.commonParam());
        putParam("beta", beta + "");
        putParam("pack", F.PACK_NAME);
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/strawberry/android/update";
    }

    @Override
    public void doSuccess(ViewResult result) throws Exception {
        if (result.isOk() && result.getResult() != null) {
            final UpdateDo update = JsonUtil.Json2T(result.getResult().toString(), UpdateDo.class);
            //将版本号保存
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.APP_Version, update.getVersion());

            if (activity instanceof MainActivity) {
                ((MainActivity) activity).isCheckUpdate = true;
            }

            // The dialog is built and shown on the handler's looper thread rather than on whatever
            // thread runs doSuccess.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UpdateDialog updateDialog = new UpdateDialog(activity, handler, update);
                    try {
                        // Any exception from showDialog is caught and ignored, so it never escapes
                        // the posted Runnable.
                        updateDialog.showDialog();
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            // Signals the handler with what = 0 whenever the result is not ok or has no body.
            handler.sendEmptyMessage(0);
            if (activity instanceof MainActivity) {
                PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.APP_Version, ((MainActivity) activity).packageInfo.versionName);
            }
        }
    }

    @Override
    public void doFail(String msg) {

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
