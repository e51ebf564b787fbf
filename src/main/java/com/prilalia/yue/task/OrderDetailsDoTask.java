/*
 * Sends one action (delete, cancel, confirm receipt or refund) on a single order from the shop
 * order list. The action is chosen by the state code passed to the constructor. request shows a
 * loading dialog on the adapter's activity and posts the common parameters plus orderNum, and
 * getUrl maps state to the matching endpoint. On an OK result the activity shows a success toast
 * and reloads through onRefresh. Otherwise the server's error text is shown, and doAfter closes
 * the dialog.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.adapter.listview.ShopOrderManageAdapter;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;

/**
 * 商城-订单详情
 */
public class OrderDetailsDoTask extends BaseTask {
    /**
     * These codes are matched against state in getUrl; any state without a case there, such as 1,
     * falls through to the default detail endpoint.
     */
    private final int DELETE = -2;//删除
    private final int CANCEL = -1;//取消
    private final int GO_PAY = 1;//去支付
    private final int REFUND = 3;//退款
    private final int CONFIRM = 2;//确认收货
    private ShopOrderManageAdapter adapter;
    private long order_number;
    private int state;

    public OrderDetailsDoTask(ShopOrderManageAdapter adapter, long order_number, int state) {
        this.adapter = adapter;
        this.order_number = order_number;
        this.state = state;
    }

    /**
     * index is not read; the order number is sent as a decimal string, e.g. 1024 becomes "1024".
     */
    public void request(int index) {
        adapter.getActivity().showLoadingDialog("正在操作");
        putParam(BaseService.commonParam());
        putParam("orderNum", order_number + "");
        request(RequestEnum.POST.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        String url;
        // Example: state 2 selects the confirm endpoint and state 3 the refund endpoint.
        switch (state) {
            case DELETE://删除订单
                url = F.PROXY_SERVER_URL + "/api/user/strawberry/mall/order/delete";
                break;
            case CANCEL://取消
                url = F.PROXY_SERVER_URL + "/api/user/strawberry/mall/order/cancel";
                break;
            case CONFIRM://确认收货
                url = F.PROXY_SERVER_URL + "/api/user/strawberry/mall/order/confirm";
                break;
            case REFUND://退款
                url = F.PROXY_SERVER_URL + "/api/user/strawberry/mall/order/refund";
                break;
            default://状态查询
                url = F.PROXY_SERVER_URL + "/api/strawberry/order/detail";
                break;
        }
        return url;
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if (mViewResult != null && mViewResult.isOk()) {
            adapter.getActivity().showToast("操作成功！");
            adapter.getActivity().onRefresh();
        } else {
            // A response that carries no error message gets the generic "操作异常" text.
            String s = mViewResult == null ? "" : (mViewResult.getErrorMsg() == null ? "操作异常" : mViewResult.getErrorMsg());
            adapter.getActivity().showToast(s);
        }
    }

    @Override
    public void doFail(String msg) {
        // A transport failure always shows the same generic message; msg is not displayed.
        adapter.getActivity().showToast("操作异常");
    }

    @Override
    public void doAfter() {
        adapter.getActivity().dismissLoadingDialog();
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
