/*
 * Loads the full detail of one order for OrderDetailsActivity with a GET carrying the common
 * parameters and orderNum. A non-null result is parsed from its string form into an
 * OrderDetailModel and handed to postSuccess. A missing result or a network failure only produces
 * a toast, and no loading dialog is opened or closed here.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.shop.OrderDetailModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.OrderDetailsActivity;
import com.prilalia.yue.util.JsonUtil;

/**
 * 商城-订单详情
 */
public class OrderDetailsTask extends BaseTask {
    private OrderDetailsActivity activity;
    private long order_number;

    public OrderDetailsTask(OrderDetailsActivity activity, long order_number) {
        this.activity = activity;
        this.order_number = order_number;
    }

    /**
     * index is ignored; all request data comes from the constructor.
     */
    public void request(int index) {
        putParam(BaseService.commonParam());
        putParam("orderNum", order_number + "");
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/strawberry/order/detail";
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        // isOk is not checked, so success is judged only by the presence of a result body.
        if (mViewResult != null && mViewResult.getResult() != null)
            activity.postSuccess(JsonUtil.Json2T(mViewResult.getResult().toString(), OrderDetailModel.class));
        else
            failToast("服务端异常");
    }

    @Override
    public void doFail(String msg) {
        // The fixed network text is shown and msg is not used; failToast is only reached from the
        // missing-result branch above.
        activity.showToast("网络异常");
    }

    private void failToast(String msg) {
        activity.showToast(msg);
    }

    @Override
    public void doAfter() {

    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
