/*
 * Loads a post with its first page of comments for PostDetailsActivity. request keeps postId and
 * size and sends them with the common parameters. doSuccess parses the result into one
 * PostDetailPageModel and passes it to refreshSuccess. A null response, missing result, null parse
 * or transport failure goes to postFail with the server's text or "获取失败". doAfter calls
 * refreshLayoutAfter(true), the counterpart of the load-more task's false.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.community.PostDetailPageModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.PostDetailsActivity;
import com.prilalia.yue.util.JsonUtil;

/**
 * 社区-评论-刷新
 */
public class PostDetailsRefreshTask extends BaseTask {
    private PostDetailsActivity activity;
    private String postId;
    private int size;
    private long ctime;

    public PostDetailsRefreshTask(PostDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the load-more request, no ctime is sent here; only postId and size go with the common
     * parameters.
     */
    public void request(String postId, int size) {
        this.postId = postId;
        this.size = size;
        putParam(BaseService.commonParam());
        putParam("postId", postId);
        putParam("size", size + "");
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/post/detail";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult == null || mViewResult.getResult() == null) {
            // Example: a response with a null result and error text "x" shows "x"; with no error
            // text it shows "获取失败".
            activity.postFail(mViewResult == null ? "获取失败" : (mViewResult.getErrorMsg() == null ? "获取失败" : "" + mViewResult.getErrorMsg()));
            return;
        }
        PostDetailPageModel postDetailPageModel = JsonUtil.Json2T(mViewResult.getResult().toString(), PostDetailPageModel.class);
        // A parse that yields null is treated like a missing result and goes to postFail.
        if (postDetailPageModel == null) {
            activity.postFail(mViewResult.getErrorMsg() == null ? "获取失败" : "" + mViewResult.getErrorMsg());
            return;
        }
        activity.refreshSuccess(postDetailPageModel);
    }

    @Override
    public void doFail(String msg) {
        activity.postFail("获取失败");
    }

    @Override
    public void doAfter() {
        activity.refreshLayoutAfter(true);
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
