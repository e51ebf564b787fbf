/*
 * Community post list task. It reuses the essence-list task's request and handling, adds a type
 * parameter and uses its own URL.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.ui.view.CommunityView;

/** 社区帖子（type 0 全部，2 最新），其余同精华列表 */
public class CommunityTask extends CommunityEssenceTask {
    private int type;

    public CommunityTask(CommunityView communityView, int type, long htime, int size, boolean isRefresh, String sid) {
        super(communityView, htime, size, isRefresh, sid);
        this.type = type;
    }

    @Override
    public void request(int i) {
        // Set before delegating so the parameter is already in the map when the inherited request
        // runs.
        putParam("type", type + "");
        super.request(i);
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/post/get";
    }
}
