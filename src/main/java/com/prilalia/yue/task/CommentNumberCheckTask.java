/*
 * Asks the server whether the user may comment: level 1 from PostDetailsActivity, level 2 from any
 * other activity. A parsed result's limit flag and tip go to resultNumberCheck on a
 * SubCommentActivity or PostDetailsActivity. A rejected or empty result gives feedback only on
 * PostDetailsActivity. A request failure shows a toast on any host, and doAfter dismisses the
 * loading dialog.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.user.UserNumModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.PostDetailsActivity;
import com.prilalia.yue.ui.activity.SubCommentActivity;
import com.prilalia.yue.util.JsonUtil;
import com.prilalia.yue.util.StringUtil;

/**
 * 评论条数限制
 */
public class CommentNumberCheckTask extends BaseTask {

    private BaseAppCompatActivity activity;

    public CommentNumberCheckTask(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    public void request(int i) {
        putParam(BaseService.commonParam());
        // The level comes from the host type; e.g. a SubCommentActivity sends "2".
        putParam("level", activity instanceof PostDetailsActivity ? "1" : "2");
        request(RequestEnum.POST.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/user/strawberry/comment/user/check";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult != null && mViewResult.getResult() != null && mViewResult.isOk()) {
            UserNumModel numModel = JsonUtil.Json2T(mViewResult.getResult().toString(), UserNumModel.class);
            returnToken(numModel.isLimit(), numModel.getTip());
        } else {
            // The error toast is limited to PostDetailsActivity: the server message when
            // non-blank, otherwise "评论失败".
            if (activity instanceof PostDetailsActivity) {
                activity.dismissLoadingDialog();
                activity.showToast(mViewResult != null && StringUtil.isNotBlank(mViewResult.getErrorMsg()) ? mViewResult.getErrorMsg() : "评论失败");
            }
        }
    }

    public void returnToken(Boolean limit, String tip) {
        // Separate instanceof checks; an activity of neither type receives nothing.
        if (activity instanceof SubCommentActivity) {
            ((SubCommentActivity) activity).resultNumberCheck(limit, tip);
        }
        if (activity instanceof PostDetailsActivity) {
            ((PostDetailsActivity) activity).resultNumberCheck(limit, tip);
        }
    }

    @Override
    public void doFail(String msg) {
        fail();
    }

    private void fail() {
        activity.showToast("评论失败！");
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
