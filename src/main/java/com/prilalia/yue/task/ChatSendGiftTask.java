/*
 * Buys a gift for another user. request stores the gift and count, then posts the gift id, count
 * and recipient id. On an ok result the cost is deducted from F.user's coin balance locally, the
 * user is persisted, a ChatActivity or GiftsActivity is told to send the gift message, and a
 * success toast appears; any other result or a failure shows the failure toast. request must run
 * before doSuccess, which reads the stored giftModel and count.
 */
package com.prilalia.yue.task;

import android.widget.Toast;

import com.prilalia.yue.F;
import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.UserDao;
import com.prilalia.yue.dao.domain.user.gift.GiftModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.hxchat.others.ChatActivity;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.GiftsActivity;

/**
 * 聊天中发送礼物
 */

public class ChatSendGiftTask extends BaseTask {

    private BaseAppCompatActivity activity = null;

    private GiftModel giftModel = null;
    private int count;

    public ChatSendGiftTask(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    public void request(GiftModel giftModel, long sendUserId, int count) {
        this.giftModel = giftModel;
        this.count = count;
        putParam(BaseService.commonParam());
        putParam("gid", "" + giftModel.getGid());
        putParam("count", "" + count);
        putParam("tuserId", "" + sendUserId);
        request(RequestEnum.POST.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/strawberry/gift/buy";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult != null && mViewResult.isOk()) {
            // Unit price times count, e.g. a 20-coin gift sent 3 times subtracts 60 from the
            // stored balance.
            F.user.setEcoin(F.user.getEcoin() - giftModel.getStrawberryCoin() * count);
            UserDao.getInstance(activity).updateUser(F.user);
            // The two checks are independent, so an activity of neither type only gets the toast.
            if (activity instanceof ChatActivity) {
                ((ChatActivity) activity).sendGiftMsg(giftModel);
            }

            if (activity instanceof GiftsActivity) {
                ((GiftsActivity) activity).sendGiftMsg(giftModel);
            }
            activity.showToastPic("    送礼成功    \n 对方已收到了您的心意 ", activity, R.drawable.icon_hooray, Toast.LENGTH_LONG);

        } else {
            activity.showToastPic("    送礼失败    \n    再来一发吧    ", activity, R.drawable.icon_failed, Toast.LENGTH_LONG);
        }
    }



    @Override
    public void doFail(String msg) {
        activity.showToastPic("    送礼失败    \n    再来一发吧    ", activity, R.drawable.icon_failed, Toast.LENGTH_LONG);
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
