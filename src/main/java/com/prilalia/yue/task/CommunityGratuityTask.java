/*
 * Rewards a post. request posts the postId. On an ok result a success toast appears, a
 * GratuityActivity is asked to reload its list, then 10 is subtracted from F.user's coin balance
 * and the user is persisted. Any other result shows the server message or a default failure toast,
 * and a request failure shows its own failure toast. doAfter dismisses the loading dialog.
 */
package com.prilalia.yue.task;

import android.widget.Toast;

import com.prilalia.yue.F;
import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.UserDao;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.GratuityActivity;
import com.prilalia.yue.util.StringUtil;

/**
 * 打赏帖子
 */
public class CommunityGratuityTask extends BaseTask {

    private BaseAppCompatActivity activity;

    public CommunityGratuityTask(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    public void request(String postId) {
        putParam(BaseService.commonParam());
        putParam("postId", postId);
        request(RequestEnum.POST.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/user/strawberry/post/reward";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult != null && mViewResult.isOk()) {
            activity.showToastPic("  打赏已送出  \n  楼主已笑纳  ", activity, R.drawable.icon_hooray, Toast.LENGTH_LONG);
            // The list reload is requested before the local balance changes.
            if (activity instanceof GratuityActivity) {
                ((GratuityActivity) activity).requestList();
            }
            // A fixed local charge of 10 coins per reward whatever the post; e.g. a balance of 50
            // becomes 40. F.user must be non-null here.
            F.user.setEcoin(F.user.getEcoin() - 10);
            UserDao.getInstance(activity).updateUser(F.user);
        } else {
            activity.showToastPic((mViewResult != null && StringUtil.isNotBlank(mViewResult.getErrorMsg())) ? mViewResult.getErrorMsg() : "    打赏失败~    ", activity, R.drawable.icon_failed, Toast.LENGTH_LONG);
        }

    }

    @Override
    public void doFail(String msg) {
        activity.showToastPic("    打赏不成功    \n再来一发吧", activity, R.drawable.icon_failed, Toast.LENGTH_LONG);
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
