/*
 * Posts the daily sign-in and applies the coin reward locally. On success it adds the reward to
 * the cached user's balance, saves the user, records the sign date, hides the sign indicator and
 * shows a toast. The date passed to request is held in a field until success so it can be stored.
 */
package com.prilalia.yue.task;

import android.view.View;

import com.prilalia.yue.F;
import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.UserDao;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.util.PropertiesUtil;

/** 每日签到，结果是送的草币 */
public class UserSignTask extends BaseTask {
    private BaseAppCompatActivity activity;
    private String date;

    public UserSignTask(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * date is only stored on success and is not sent. The request carries the common params as a
     * form body, because the builder is tagged POST.
     */
    public void request(String date) {
        this.date = date;
        putParam(BaseService.commonParam());
        request(RequestEnum.POST.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/user/strawberry/sign";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        // The result must be a JSON number; a result of 5 with a balance of 20 leaves 25. A
        // missing or non-number result throws, and BaseTask routes that to doFail.
        int coin = mViewResult.getResult().getAsInt();
        F.user.setEcoin(F.user.getEcoin() + coin);
        // Persists the new balance beyond the in-memory F.user.
        UserDao.getInstance(activity).updateUser(F.user);
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.Sign_Board, date);
        // The sign indicator lives in the host activity's layout, so that activity must contain
        // img_sign_check.
        activity.findViewById(R.id.img_sign_check).setVisibility(View.GONE);
        activity.showToast("签到成功，草币+" + coin);
    }

    @Override
    public void doFail(String msg) {
        activity.showToast("签到失败");
    }

    @Override
    public void doAfter() {
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
