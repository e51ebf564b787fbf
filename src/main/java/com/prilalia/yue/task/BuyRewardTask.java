/*
 * Buys a post's reward with a GET keyed by the post id. On success it updates the post screen and
 * deducts the cost from the locally stored user. Failures show an image toast with the server's
 * message when it has one.
 */
package com.prilalia.yue.task;

import android.widget.Toast;

import com.prilalia.yue.F;
import com.prilalia.yue.R;
import com.prilalia.yue.dao.UserDao;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.PostDetailsActivity;
import com.prilalia.yue.util.StringUtil;

/**
 * 打赏购买task
 */

public class BuyRewardTask extends BaseTask {

    private PostDetailsActivity activity;

    public BuyRewardTask(PostDetailsActivity activity){
        this.activity = activity;
    }

    public void request(String topicId) {

        activity.showLoadingDialog("加载中");
        putParam(BaseService.commonParam());
        putParam("postId", topicId);

        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/post/buy";
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {

        if(mViewResult == null || !mViewResult.isOk()){

            // A blank server message counts as none, so the padded default text is shown.
            activity.showToastPic(mViewResult!=null&& StringUtil.isNotBlank(mViewResult.getErrorMsg())?mViewResult.getErrorMsg():"    购买失败~    ",activity,R.drawable.icon_failed, Toast.LENGTH_LONG);
            return;
        }

        activity.showToastPic("  购买成功  ",activity,R.drawable.icon_hooray, Toast.LENGTH_LONG);
        activity.buyRewardSuccess();
        // The balance is reduced on the client using the activity's rewardCoin and saved through
        // UserDao, not re-read from the server. For example, an ecoin of 100 and a rewardCoin of
        // 30 leave 70.
        F.user.setEcoin(F.user.getEcoin() - activity.rewardCoin);
        UserDao.getInstance(activity).updateUser(F.user);
    }

    @Override
    public void doFail(String msg) {
        activity.showToastPic("    购买失败    ",activity,R.drawable.icon_failed, Toast.LENGTH_LONG);
    }

    @Override
    public void doAfter() {
        activity.dismissLoadingDialog();
    }
}
