/*
 * Places a coin purchase order with a POST, then launches payment through WeChat or Alipay, chosen
 * by the PayType stored in request. The server reply holds the provider-specific order data: a
 * WeChat prepay object or an Alipay model. Alipay results return through mHandler, which on
 * success shows a dialog that closes the screen and calls BuyVipCallBack on MainActivity's own
 * fragment. WeChat results are not handled in this class.
 */
package com.prilalia.yue.task;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prilalia.yue.F;
import com.prilalia.yue.MainActivity;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.shop.pay.AlipayModel;
import com.prilalia.yue.dao.domain.shop.pay.WeChatPayModel;
import com.prilalia.yue.dao.enums.PayType;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.BuyCoinActivity;
import com.prilalia.yue.util.JsonUtil;
import com.prilalia.yue.util.alipay.AlipayUtil;
import com.prilalia.yue.util.alipay.PayResult;
import com.prilalia.yue.wxapi.WXPayUtils;

/**
 * 购买草币Task
 */
public class BuyCoinTask extends BaseTask{

    private BuyCoinActivity activity;
    private PayType payForType;

    public BuyCoinTask(BuyCoinActivity activity){
        this.activity = activity;
    }

    /**
     * payForType is kept in a field because doSuccess needs it later to pick the payment path. The
     * payType parameter is "0" for ALIPAY and "1" for any other type.
     */
    public void request(PayType payForType, long id) {
        this.payForType=payForType;
        activity.showLoadingDialog("正在加载...");
        putParam(BaseService.commonParam());
        putParam("itemId",""+id);
        putParam("payType",payForType==PayType.ALIPAY?"0":"1");
        putParam("pack",F.PACK_NAME);

        request(RequestEnum.POST.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/strawberry/pay/order";
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        // Errors go to postFail with the server message, or a default text when there is none.
        if(mViewResult == null || !mViewResult.isOk() || mViewResult.getResult() == null){
            activity.postFail(mViewResult==null || mViewResult.getErrorMsg()==null?"购买失败请联系客服":""+mViewResult.getErrorMsg());
            return;
        }
        // If payForType is neither WECHAT nor ALIPAY, a successful order is accepted but no
        // payment starts.
        if(payForType == PayType.WECHAT){
            WeChatPayModel weChatPayModel = JsonUtil.Json2T(mViewResult.getResult().toString(),WeChatPayModel.class);
            WXPayUtils wxPayUtils = new WXPayUtils(activity,weChatPayModel.getWeprepay());
            wxPayUtils.execute();
        }
        else if(payForType == PayType.ALIPAY){
            alipayUtil = new AlipayUtil(activity,mHandler, JsonUtil.Json2T(mViewResult.getResult().toString(),AlipayModel.class));
            alipayUtil.start();
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the task. Only what =
     * 1 is handled, and its obj must be the raw Alipay result string; other messages are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String rawResult = (String) msg.obj;
                    PayResult payResult = new PayResult(rawResult);

                    // The value returned by getResult is discarded; only the status string decides
                    // the outcome.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // The pending status only shows a toast and does not run finish, so
                            // the screen stays open and no callback is made.
                            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    AlipayUtil alipayUtil = null;

    /**
     * The dialog's button closes BuyCoinActivity. BuyVipCallBack on MainActivity's own fragment is
     * called straight away, without waiting for that click.
     */
    private void finish(){
        activity.showDataFailDialog("提示", "恭喜您充值草币成功！", "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               activity.finish();
            }
        }, activity);
        BaseAppCompatActivity.getActivity(MainActivity.class)
                .getOwnFragment().BuyVipCallBack();
    }

    @Override
    public void doFail(String msg) {
        activity.showToast("支付失败");
    }

    @Override
    public void doAfter() {
        activity.dismissLoadingDialog();
    }
}
