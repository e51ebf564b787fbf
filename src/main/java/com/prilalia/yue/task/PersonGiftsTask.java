/*
 * Fetches a user's gift records for PersonInfoActivity. request sends the target user id and a
 * record count with a GET. doSuccess parses the result into a GiftRecordPaginationModel and
 * reports its gift list and total count through GiftPostAfter(true, ...). Any unusable response or
 * transport failure reports GiftPostAfter(false, null, 0L), so the activity handles both outcomes
 * in one method.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.user.gift.GiftRecordPaginationModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.PersonInfoActivity;
import com.prilalia.yue.util.JsonUtil;

/**
 * Person-礼物
 */
public class PersonGiftsTask extends BaseTask {
    private PersonInfoActivity activity;
    private int page;

    public PersonGiftsTask(PersonInfoActivity activity) {
        this.activity = activity;
    }

    public void request(long tuserId, int page, int num) {
        this.page = page;
        putParam(BaseService.commonParam());
        // Ids and counts are sent as decimal strings, e.g. tuserId 88 becomes "88".
        putParam("tuserId", tuserId + "");
        putParam("page", "1");
        putParam("num", "" + num);
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/strawberry/gift/records/new";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        // All three checks must pass; an OK response with no result counts as a failure.
        if (mViewResult != null && mViewResult.getResult() != null && mViewResult.isOk()) {
            GiftRecordPaginationModel model = JsonUtil.Json2T(mViewResult.getResult().toString(), GiftRecordPaginationModel.class);
            activity.GiftPostAfter(true, model.getGiftWraps(), model.getTotalNums());
        } else
            activity.GiftPostAfter(false, null, 0L);
    }

    @Override
    public void doFail(String msg) {
        // Same failure report as the bad-response branch, so the activity cannot tell the two
        // apart.
        activity.GiftPostAfter(false, null, 0L);
    }

    @Override
    public void doAfter() {
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
