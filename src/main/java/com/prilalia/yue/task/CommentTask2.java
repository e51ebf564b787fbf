/*
 * Posts a new comment from PostDetailsActivity. All fields come from the constructor, so request
 * only assembles them. Without an F.user it opens LoginActivity instead of sending. An ok result
 * is parsed as an AddCommentModel and passed with the original text to commentTaskSuccess;
 * otherwise a failure toast shows the server message when present. doAfter dismisses the loading
 * dialog.
 */
package com.prilalia.yue.task;

import android.content.Intent;
import android.widget.Toast;

import com.prilalia.yue.F;
import com.prilalia.yue.R;
import com.prilalia.yue.dao.domain.community.AddCommentModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.LoginActivity;
import com.prilalia.yue.ui.activity.PostDetailsActivity;
import com.prilalia.yue.util.JsonUtil;
import com.prilalia.yue.util.StringUtil;

/**
 * 评论任务
 */
public class CommentTask2 extends BaseTask {
    private PostDetailsActivity activity;
    private String pid;
    private int level;
    private String text;
    long cuid;

    public CommentTask2(PostDetailsActivity activity, String pid, int level, String text, long cuid) {
        this.activity = activity;
        this.pid = pid;
        this.level = level;
        this.text = text;
        this.cuid = cuid;
    }

    public void request(int i) {
        if (F.user == null) {
            // No request is made in this branch.
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            putParam(BaseService.commonParam());
            putParam("cuid", "" + cuid);
            // pid is optional; when it is null the request carries no pid field at all rather than
            // an empty value.
            if (pid != null) {
                putParam("pid", pid);
            }
            putParam("level", "" + level);
            // The same text field is passed again in doSuccess, so it must not change between the
            // request and the response.
            putParam("text", text);
            request(RequestEnum.POST.getRequestBuilder());
        }
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/user/comment/add";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult != null && mViewResult.isOk() && mViewResult.getResult() != null) {
            AddCommentModel addCommentModel = JsonUtil.Json2T(mViewResult.getResult().toString(), AddCommentModel.class);
            activity.commentTaskSuccess(addCommentModel, text);
        } else {
            activity.showToastPic((mViewResult != null && StringUtil.isNotBlank(mViewResult.getErrorMsg())) ? mViewResult.getErrorMsg() : "    评论失败~    ", activity, R.drawable.icon_failed, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void doFail(String msg) {
        activity.showToastPic("    评论失败~    ", activity, R.drawable.icon_failed, Toast.LENGTH_LONG);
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
