/*
 * Fetches the next page of comments on a post for PostDetailsActivity. request sends postId, ctime
 * and size with the common parameters. doSuccess parses the result into CommentModel items for
 * loadMoreSuccess. A null response, missing result, null list or transport failure goes to
 * postFail. doAfter calls refreshLayoutAfter(false), where the refresh task passes true.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.community.CommentModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.PostDetailsActivity;
import com.prilalia.yue.util.JsonUtil;

import java.util.List;

/**
 * 社区-评论-加载更多
 */
public class PostDetailsLoadMoreTask extends BaseTask {
    private PostDetailsActivity activity;

    public PostDetailsLoadMoreTask(PostDetailsActivity activity) {
        this.activity = activity;
    }

    public void request(String postId, long ctime, int size) {
        putParam(BaseService.commonParam());
        putParam("postId", postId);
        putParam("ctime", ctime + "");
        putParam("size", size + "");
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/post/comment/list";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult == null || mViewResult.getResult() == null) {
            // Message choice: a null response or a null error message gives "获取失败"; otherwise the
            // server's text is shown.
            activity.postFail(mViewResult == null ? "获取失败" : (mViewResult.getErrorMsg() == null ? "获取失败" : "" + mViewResult.getErrorMsg()));
            return;
        }
        List<CommentModel> commentModels = JsonUtil.Json2List(mViewResult.getResult().toString(), CommentModel.class);
        // Only a null list counts as a failure; an empty list is passed on to loadMoreSuccess.
        if (commentModels == null) {
            activity.postFail(mViewResult.getErrorMsg() == null ? "获取失败" : "" + mViewResult.getErrorMsg());
            return;
        }
        activity.loadMoreSuccess(commentModels);
    }

    @Override
    public void doFail(String msg) {
        // The transport message is replaced by the fixed "获取失败".
        activity.postFail("获取失败");
    }

    @Override
    public void doAfter() {
        activity.refreshLayoutAfter(false);
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
