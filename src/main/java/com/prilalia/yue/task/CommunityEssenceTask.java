/*
 * Loads a page of featured posts for either a CommunityFragment or a CommunityView, forwarding
 * each callback to whichever host is non-null. request sends ctime, the page size and an optional
 * sid. A parsed list goes to postResult when isRefresh is set and to postMoreResult otherwise.
 * Failures go to postFail, and doAfter calls refreshLayoutAfter with isRefresh.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.community.PostsModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.fragment.CommunityFragment;
import com.prilalia.yue.ui.view.CommunityView;
import com.prilalia.yue.util.JsonUtil;
import com.prilalia.yue.util.StringUtil;

import java.util.List;

/**
 * 精选任务
 */
public class CommunityEssenceTask extends BaseTask {
    /**
     * Each constructor sets only one of these two hosts and leaves the other null, so every
     * callback null-checks both.
     */
    private CommunityFragment fragment = null;
    private CommunityView communityView = null;

    private long ctime;
    private int size;
    private boolean isRefresh;
    private String sid;


    public CommunityEssenceTask(CommunityFragment fragment, long ctime, int size, boolean isRefresh, String sid) {
        this.fragment = fragment;
        this.ctime = ctime;
        this.sid = sid;
        this.size = size;
        this.isRefresh = isRefresh;
    }

    public CommunityEssenceTask(CommunityView communityView, long ctime, int size, boolean isRefresh, String sid) {
        this.communityView = communityView;
        this.ctime = ctime;
        this.sid = sid;
        this.size = size;
        this.isRefresh = isRefresh;
    }

    public void request(int i) {
        putParam(BaseService.commonParam());
        // The ctime value is sent under the parameter name htime.
        putParam("htime", ctime + "");
        putParam("size", size + "");
        // A null or blank sid leaves the parameter out entirely.
        if (StringUtil.isNotBlank(sid)) {
            putParam("sid", sid + "");
        }
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/post/elite/get";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult != null && mViewResult.getResult() != null) {
            List<PostsModel> list = JsonUtil.Json2List(mViewResult.getResult().toString(), PostsModel.class);
            // isRefresh picks between postResult and postMoreResult; the parsed list is passed on
            // as is, whatever its length.
            if (isRefresh) {
                if (fragment != null) {
                    fragment.postResult(list);
                }
                if (communityView != null) {
                    communityView.postResult(list);
                }
            } else {
                if (fragment != null) {
                    fragment.postMoreResult(list);
                }
                if (communityView != null) {
                    communityView.postMoreResult(list);
                }
            }
        } else {
            if (fragment != null) {
                // A null result or a missing message falls back to "服务端异常"; a present message is
                // turned into a string by concatenation with "".
                fragment.postFail(mViewResult != null && mViewResult.getErrorMsg() != null ? ("" + mViewResult.getErrorMsg()) : "服务端异常");
            }
            if (communityView != null) {
                communityView.postFail(mViewResult != null && mViewResult.getErrorMsg() != null ? ("" + mViewResult.getErrorMsg()) : "服务端异常");
            }
        }
    }

    @Override
    public void doFail(String msg) {
        if (fragment != null) {
            // A request failure always reports the fixed "请求失败" text, never a server message.
            fragment.postFail("请求失败");
        }
        if (communityView != null) {
            communityView.postFail("请求失败");
        }
    }

    @Override
    public void doAfter() {
        if (fragment != null) {
            // Passes the same isRefresh flag that chose the result callback.
            fragment.refreshLayoutAfter(isRefresh);
        }
        if (communityView != null) {
            communityView.refreshLayoutAfter(isRefresh);
        }
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
