/*
 * Loads one page of a user's posts of a given type for PersonInfoPostFragment, either as a refresh
 * or as a further page. request stores the refresh flag and type key, then sends ctime, size, type
 * and postUserId. doSuccess uses the flag to pick refreshSuccess or loadMoreSuccess, and a refresh
 * also hands the key and the page model to the owning activity's setPostNum. A failed or unusable
 * response calls requestFail with the same flag so the fragment can end the matching loading
 * state.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.community.PostPaginationModel;
import com.prilalia.yue.dao.domain.community.PostsModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.fragment.PersonInfoPostFragment;
import com.prilalia.yue.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Person-Info-Post
 */
public class PersonInfoPostTask extends BaseTask {
    private PersonInfoPostFragment fragment;
    /**
     * Written on every request and read in the callbacks, so the callbacks act on the values from
     * the latest request call.
     */
    private boolean isRefresh;
    /**
     * Sent as the type parameter and passed back to setPostNum, which ties the post count to this
     * type.
     */
    private int key;

    public PersonInfoPostTask(PersonInfoPostFragment fragment) {
        this.fragment = fragment;
    }

    public void request(long postUserId, int key, long ctime, int count, boolean isRefresh) {
        this.isRefresh = isRefresh;
        this.key = key;
        putParam(BaseService.commonParam());
        putParam("ctime", ctime + "");
        putParam("size", count + "");
        putParam("type", key + "");
        putParam("postUserId", postUserId + "");
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/strawberry/type/posts";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult != null && mViewResult.getResult() != null && mViewResult.isOk()) {
            PostPaginationModel model = JsonUtil.Json2T(mViewResult.getResult().toString(), PostPaginationModel.class);
            // Starting with an empty list means the fragment receives an empty list, never null,
            // when the page has no posts.
            List<PostsModel> postsModels = new ArrayList<>();
            if (model != null && model.getPosts() != null) {
                postsModels = model.getPosts();
            }
            if (isRefresh) {
                fragment.refreshSuccess(postsModels);
                fragment.activity().setPostNum(key, model);
            } else
                fragment.loadMoreSuccess(postsModels);
        } else
            fragment.requestFail(isRefresh);
    }

    @Override
    public void doFail(String msg) {
        // The stored flag tells the fragment whether a refresh or a load-more failed.
        fragment.requestFail(isRefresh);
    }

    @Override
    public void doAfter() {

    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
