/*
 * Fetches the gift list with a GET and hands the parsed list to the page that started it, either
 * ChatActivity or GiftsActivity. It extends ChatSendGiftTask for its constructor but overrides the
 * URL and the result and failure handling. The request carries only the common parameters.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.user.gift.GiftModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.hxchat.others.ChatActivity;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.ui.activity.GiftsActivity;
import com.prilalia.yue.util.JsonUtil;

import java.util.List;

/** 可送的礼物（交给请求它的聊天页或送礼页） */
public class GiftListTask extends ChatSendGiftTask {
    private BaseAppCompatActivity activity;

    public GiftListTask(BaseAppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The builder is tagged GET, so BaseTask puts the common params in the query string.
     */
    public void request() {
        putParam(BaseService.commonParam());
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/strawberry/gift/list";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        // A null result makes toString throw; BaseTask.answer catches that and calls doFail, which
        // shows the toast.
        List<GiftModel> gifts = JsonUtil.Json2List(mViewResult.getResult().toString(), GiftModel.class);
        // A page can be only one of these two unrelated classes, so at most one branch runs; any
        // other host gets nothing.
        if (activity instanceof ChatActivity) {
            ((ChatActivity) activity).giftList(gifts);
        }
        if (activity instanceof GiftsActivity) {
            ((GiftsActivity) activity).giftList(gifts);
        }
    }

    @Override
    public void doFail(String msg) {
        // Shows a fixed toast and ignores msg.
        activity.showToast("获取礼物失败");
    }
}
