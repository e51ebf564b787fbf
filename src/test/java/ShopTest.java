/*
 * Robolectric tests that drive MainActivity's home and mall tabs and OrderDetailsActivity against
 * the server and db from AppTest, and judge each screen by one string: every visible TextView's
 * text followed by a bar, depth first. Each read or click first idles the main looper. Some steps
 * change server.db or stop the server midway to reach failure screens, then put the data back
 * before going on.
 */
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.prilalia.yue.F;
import com.prilalia.yue.MainActivity;
import com.prilalia.yue.R;
import com.prilalia.yue.adapter.recyclerview.base.HeaderAndFooterRecyclerViewAdapter;
import com.prilalia.yue.okhttp.OkHttpUtils;
import com.prilalia.yue.ui.activity.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ShopTest extends AppTest {

    /**
     * Visibility is tested after the children are walked, so a view that is not VISIBLE drops its
     * own text and all of its children's. A visible but empty TextView still adds a bare bar,
     * which is how a double bar such as "||" shows up in an expected string.
     */
    private static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return v.getVisibility() == View.VISIBLE ? s : "";
    }

    /** The texts shown, after a layout pass. */
    private String shown(Activity a) {
        // Advancing the paused main looper by 50 ms runs tasks posted or delayed up to then,
        // layout included, before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return texts(a.getWindow().getDecorView());
    }

    private void click(Activity a, int id) {
        // Pending main-thread tasks run first, so the view is found in its settled state.
        // findViewById gives null for an id not on screen, and the click then throws.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private String started(Activity a) {
        // Takes the next recorded start off the shadow's queue, so two calls in a row see two
        // different starts. With none recorded, the chain throws a NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void homeBannersShowOrNone() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // The first launch must show the three banner titles before the first tab label.
        waitFor(() -> shown(a).startsWith("春日草莓节|新人专享礼|满百包邮|首页|"));
        // With the server stopped, the second launch's requests fail. The test waits until OkHttp
        // has no calls running, so the failure has been handled before the screen is read.
        server.stop();
        MainActivity b = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> OkHttpUtils.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        // The first three characters must be the tab label and its bar, so no banner text may come
        // first; substring throws if fewer than three characters are shown.
        assertEquals("首页|", shown(b).substring(0, 3));
    }

    @Test
    public void mallPagesWithRetryTopAndLinks() {
        // Both are static fields. AdvertSwitch is false only while the activity is set up and is
        // true again before the mall tab opens, and nothing in this file resets either one after
        // the test.
        F.ISSHOW = true;
        F.AdvertSwitch = false;
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        F.AdvertSwitch = true;
        click(a, R.id.tab_mall);
        RecyclerView list = a.findViewById(R.id.my_recycler_view);
        // no advert button, then the header and page 1
        waitFor(() -> shown(a).startsWith("分类|搜索商品|春日草莓节|新人专享礼|满百包邮|水果　零食　饮品　礼盒|爆款草莓  ￥29.9　草莓礼盒  ￥99|草莓 1  ￥9.9|"));
        // The items value is saved and replaced by a plain string, so the page load that scrolling
        // to row 20 sets off fails and the footer offers retry. It is put back before the footer
        // is tapped, so the retry loads row 21.
        JsonElement items = server.db.get("items");
        server.db.addProperty("items", "broken");
        list.scrollToPosition(20);
        waitFor(() -> shown(a).contains("草莓 20  ￥28.9|网络异常，点击重试|"));
        server.db.add("items", items);
        ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getFooterView().performClick();
        waitFor(() -> shown(a).contains("草莓 20  ￥28.9|草莓 21  ￥29.9||回到顶部|"));
        list.scrollToPosition(22);
        // Scrolling past row 21 makes the footer switch to its end text while the back-to-top
        // button stays visible.
        waitFor(() -> shown(a).contains("草莓 21  ￥29.9|没有更多了|回到顶部|"));
        click(a, R.id.shop_return_top);
        // Tapping back-to-top hides the button itself.
        assertEquals(View.GONE, a.findViewById(R.id.shop_return_top).getVisibility());
        click(a, R.id.img_search);
        assertEquals(".ui.activity.SearchActivity", started(a));
        // Because started consumes each start, this check sees only the start from the tap just
        // before it.
        click(a, R.id.go_Nav);
        assertEquals(".ui.activity.ShopNavActivity", started(a));
    }

    /**
     * Saves a signed-in user first. Each call builds a fresh activity, with orderNum passed as a
     * long extra.
     */
    private OrderDetailsActivity order(long orderNum) {
        savedUser(1, "token-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderNum", orderNum);
        return Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
    }

    /** Taps the button once `before` shows, then waits for the toast and the texts after. */
    private void act(OrderDetailsActivity a, String before, int button, String toast, String after) {
        // The toast record is cleared only after the before state shows, just ahead of the tap.
        // This stops a toast with the same text from an earlier step from ending the wait; before
        // and after are matched as endings of the shown text.
        waitFor(() -> shown(a).endsWith(before));
        ShadowToast.reset();
        click(a, button);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && shown(a).endsWith(after));
    }

    @Test
    public void orderDetailsShowOrFail() {
        waitFor(() -> shown(order(1001)).endsWith("订单 1001  待付款\n草莓礼盒  ￥99|取消订单|"));
        // For order 9999 the test expects the server-error toast rather than details; only the
        // toast is checked, not the screen.
        order(9999);
        waitFor(() -> "服务端异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void orderActionsByStateOrRefused() {
        OrderDetailsActivity a = order(1001);
        act(a, "订单 1001  待付款\n草莓礼盒  ￥99|取消订单|", R.id.order_cancel, "操作成功！", "已取消\n草莓礼盒  ￥99|删除订单|");
        // Setting state 0 straight in server.db leaves the screen showing the delete button while
        // the server refuses it. So the refusal toast comes and the shown text stays as it was.
        server.find("orders", "orderNum", 1001).addProperty("state", 0);
        act(a, "删除订单|", R.id.order_delete, "订单当前状态不能删除", "已取消\n草莓礼盒  ￥99|删除订单|");
        // A pending-shipment order moves to refund-in-progress, after which no action button is
        // left.
        act(order(1002), "待发货\n草莓 2  ￥10.9|申请退款|", R.id.order_refund, "操作成功！", "退款中\n草莓 2  ￥10.9|");
        a = order(1003);
        act(a, "已发货\n草莓 3  ￥11.9|申请退款|确认收货|", R.id.order_confirm, "操作成功！", "已完成\n草莓 3  ￥11.9|删除订单|");
        // Delete is tapped without act, so no toast is checked; success is judged by the record
        // being gone from server.db.
        click(a, R.id.order_delete);
        waitFor(() -> server.find("orders", "orderNum", 1003) == null);
    }
}
