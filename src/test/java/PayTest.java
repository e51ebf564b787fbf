/*
 * Buys coin and VIP items on the buy screens against the stub server, answering Alipay through
 * PayTask.setAnswer and catching WeChat requests in WXAPIFactory.lastReq. Result status 9000
 * counts as paid, 8000 as pending and a null answer as unpaid; paid and pending both make the
 * signed-in main screen reload its counts.
 */
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prilalia.yue.MainActivity;
import com.prilalia.yue.R;
import com.prilalia.yue.ui.activity.BuyCoinActivity;
import com.prilalia.yue.ui.activity.NearByActivity;
import com.prilalia.yue.ui.activity.PersonBuyVipActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTest {

    @After
    public void unpaid() {
        // Clears the canned answer so a paid result can't carry over to the next test.
        PayTask.setAnswer(null);
    }

    private String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The signed-in main screen with its counts loaded; the server's coins then become 160. */
    private MainActivity signedIn() {
        // Waiting for 100 before setting 160 means a later 160 can only come from a reload.
        savedUser(1, "token-1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView coin = (TextView) main.findViewById(R.id.own_coin);
        waitFor(() -> "草币 100".equals(coin.getText().toString()));
        server.find("users", "userId", 1).addProperty("ecoin", 160);
        return main;
    }

    /** Opens a buy screen, waits for its list and chooses the first row. */
    private RadioGroup open(Class<? extends Activity> screen) {
        RadioGroup list = (RadioGroup) Robolectric.setupActivity(screen).findViewById(R.id.buy_list);
        // Waits until the list holds two rows, then selects the first, so pay buys row 0.
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        return list;
    }

    /**
     * The pay button is looked up on the activity that owns the list.
     */
    private void pay(RadioGroup list, int button) {
        ((Activity) list.getContext()).findViewById(button).performClick();
    }

    @Test
    public void coinItemsListedEmptyOrFailedShowsFailure() {
        RadioGroup list = open(BuyCoinActivity.class);
        assertEquals("300草币  ￥30.00", ((TextView) list.getChildAt(1)).getText().toString());
        // An empty payItems table and a stopped server both end in the same failure toast.
        server.db.add("payItems", new JsonArray());
        Robolectric.setupActivity(BuyCoinActivity.class);
        waitFor(() -> "获取失败".equals(toast()));
        // reset keeps the second wait from passing on the first toast.
        ShadowToast.reset();
        server.stop();
        Robolectric.setupActivity(BuyCoinActivity.class);
        waitFor(() -> "获取失败".equals(toast()));
    }

    @Test
    public void alipayUnpaidFailsPaidSucceedsAndReloadsOwnCounts() {
        MainActivity main = signedIn();
        RadioGroup list = open(BuyCoinActivity.class);
        pay(list, R.id.buy_alipay);
        waitFor(() -> "支付失败".equals(toast()));
        // An order is recorded even though payment failed, for the first row's item.
        JsonObject order = server.table("payOrders").get(0).getAsJsonObject();
        assertEquals("60草币", order.getAsJsonObject("item").get("name").getAsString());
        // Status 9000 turns the next attempt into success and a confirmation dialog.
        PayTask.setAnswer("resultStatus={9000};result={ok};memo={}");
        pay(list, R.id.buy_alipay);
        waitFor(() -> "支付成功".equals(toast()));
        assertEquals("恭喜您充值草币成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        TextView coin = (TextView) main.findViewById(R.id.own_coin);
        waitFor(() -> "草币 160".equals(coin.getText().toString()));
    }

    @Test
    public void wechatGetsPrepayFieldsUnknownItemShowsServerMessage() {
        savedUser(1, "token-1");
        WXAPIFactory.lastReq = null;
        RadioGroup list = open(BuyCoinActivity.class);
        pay(list, R.id.buy_wechat);
        waitFor(() -> WXAPIFactory.lastReq != null);
        // The request carries the server's prepay id and app id.
        assertEquals("wxYUE1", WXAPIFactory.lastReq.prepayId);
        assertEquals("wxyue", WXAPIFactory.lastReq.appId);
        // Removing the item on the server only, while the list still shows it, makes the next
        // order fail with the server's message.
        server.table("payItems").remove(0);
        pay(list, R.id.buy_alipay);
        waitFor(() -> "商品不存在".equals(toast()));
    }

    @Test
    public void vipListedAndPendingPaymentMarksNearByAndReloads() {
        MainActivity main = signedIn();
        NearByActivity near = Robolectric.setupActivity(NearByActivity.class);
        RadioGroup list = open(PersonBuyVipActivity.class);
        assertEquals("包月VIP  ￥30.00", ((TextView) list.getChildAt(0)).getText().toString());
        // Status 8000 shows the pending toast, yet still marks NearByActivity for refresh and
        // reloads own counts.
        PayTask.setAnswer("resultStatus={8000};result={};memo={}");
        pay(list, R.id.buy_alipay);
        waitFor(() -> near.needRefresh);
        assertEquals("支付结果确认中", toast());
        assertEquals("YUE1", server.table("payOrders").get(0).getAsJsonObject().get("orderNo").getAsString());
        TextView coin = (TextView) main.findViewById(R.id.own_coin);
        waitFor(() -> "草币 160".equals(coin.getText().toString()));
    }
}
