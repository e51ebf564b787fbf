/*
 * Toggles a like on comment cid. request records the current state and row position, then posts
 * like as the negation of the current state. On an ok result the adapter row at that position is
 * switched to the new state; failures change nothing.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.adapter.listview.PostDetailsAdapter;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;

/**
 * 评论点赞
 */
public class CommentLikeTask extends BaseTask {

    private PostDetailsAdapter adapter = null;

    private boolean like;
    private int position;

    private String cid;
    private int likes;

    public CommentLikeTask(PostDetailsAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public void request(int likes, boolean like, String cid, int position) {
        this.cid = cid;
        this.like = like;
        this.likes = likes;
        this.position = position;
        putParam(BaseService.commonParam());
        putParam("cid", "" + cid);
        // A comment that is currently liked (like = true) sends "false", and an unliked one sends
        // "true".
        putParam("like", "" + !like);
        request(RequestEnum.POST.getRequestBuilder());

    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/user/comment/like";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult != null && mViewResult.isOk()) {
            doLike();
        }
    }

    private void doLike() {
        // Uses the same negation as the request, so the row matches the state that was sent.
        adapter.changeData(position, !like);
    }

    @Override
    public void doFail(String msg) {
    }

    @Override
    public void doAfter() {
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
