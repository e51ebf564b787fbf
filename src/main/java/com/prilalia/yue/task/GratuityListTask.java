/*
 * Loads the users who rewarded a post. It reuses CommunityGratuityTask's request and swaps in the
 * list URL and its own handling. The parsed users go to GratuityActivity.listResult.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.community.SNSUserModel;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.ui.activity.GratuityActivity;
import com.prilalia.yue.util.JsonUtil;

/** 打赏过帖子的人（请求同打赏） */
public class GratuityListTask extends CommunityGratuityTask {
    private GratuityActivity activity;

    public GratuityListTask(GratuityActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/post/reward/list";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        // A null result makes toString throw; BaseTask.answer turns that into doFail, which shows
        // a fixed toast.
        activity.listResult(JsonUtil.Json2List(mViewResult.getResult().toString(), SNSUserModel.class));
    }

    @Override
    public void doFail(String msg) {
        activity.showToast("获取打赏失败");
    }
}
