/*
 * Opens person, chat and gift screens for a userId extra against the stub server: profile, gift
 * and post loading, reports, the daily chat limit, network and token failures, and sending gifts
 * with their coin moves on client and server.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilalia.yue.F;
import com.prilalia.yue.R;
import com.prilalia.yue.hxchat.others.ChatActivity;
import com.prilalia.yue.ui.activity.GiftsActivity;
import com.prilalia.yue.ui.activity.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PeopleTest extends AppTest {

    private <T extends Activity> T open(Class<T> clazz, long userId) {
        // Builds and fully sets up the screen with userId as a long extra.
        return Robolectric.buildActivity(clazz, new Intent().putExtra("userId", userId)).setup().get();
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private ViewGroup list(Activity activity, int id) {
        return (ViewGroup) activity.findViewById(id);
    }

    private String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private String toastPic() {
        // Text at child index 1 of the latest toast's custom view; unlike toast, it needs a toast
        // to exist.
        return text(((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1));
    }

    @Test
    public void personPageShowsUserOrFailDialog() {
        PersonInfoActivity a = open(PersonInfoActivity.class, 2);
        waitFor(() -> "阿杰".equals(text(a.findViewById(R.id.person_nick))));
        PersonInfoActivity gone = open(PersonInfoActivity.class, 9);
        // Waiting past the progress dialog leaves the failure dialog for unknown user 9; its
        // positive button, -1, closes the screen.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        assertTrue(gone.isFinishing());
    }

    @Test
    public void personGiftsListedWithTotal() {
        PersonInfoActivity a = open(PersonInfoActivity.class, 2);
        waitFor(() -> "礼物 2 玫瑰 跑车".equals(text(a.findViewById(R.id.person_gifts))));
    }

    @Test
    public void personPostsByTypePageOrFail() {
        PersonInfoActivity a = open(PersonInfoActivity.class, 2);
        // User 2 has six posts; the first page shows five and more adds the sixth.
        waitFor(() -> "全部 6".equals(text(a.findViewById(R.id.person_tab_all))));
        assertEquals(5, list(a, R.id.person_post_list).getChildCount());
        a.findViewById(R.id.person_post_more).performClick();
        waitFor(() -> list(a, R.id.person_post_list).getChildCount() == 6);
        // The elite tab shows its own count, 1, and a one-row list.
        a.findViewById(R.id.person_tab_elite).performClick();
        waitFor(() -> "精华 1".equals(text(a.findViewById(R.id.person_tab_elite))));
        assertEquals(1, list(a, R.id.person_post_list).getChildCount());
        // With the server stopped, load-more reports failure by toast.
        server.stop();
        a.findViewById(R.id.person_post_more).performClick();
        waitFor(() -> "加载更多失败".equals(toast()));
    }

    @Test
    public void reportSendsChosenReasonAndSelfReportRefused() {
        savedUser(1, "token-1");
        PersonInfoActivity a = open(PersonInfoActivity.class, 2);
        a.findViewById(R.id.person_report).performClick();
        // Item 1 is the reason sent as content; the stored report holds the target id and type as
        // strings.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(a::isFinishing);
        assertEquals("举报成功，我们将在24小时内，做出处理！", toast());
        assertEquals("{\"userId\":1,\"tUserId\":\"2\",\"type\":\"2\",\"content\":\"色情低俗\"}", server.table("reports").get(0).toString());
        // Reporting oneself, user 1, is refused and stores no second report.
        open(PersonInfoActivity.class, 1).findViewById(R.id.person_report).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "举报失败请重试".equals(toast()));
        assertEquals(1, server.table("reports").size());
    }

    @Test
    public void chatOverDailyLimitCloses() {
        savedUser(1, "token-1");
        ChatActivity first = open(ChatActivity.class, 2);
        // The first chat is recorded on the server before the second opens.
        waitFor(() -> server.table("chats").size() == 1);
        // The bound reference opens chat with user 3 once, then polls its isFinishing; the limit
        // closes it while the first stays open.
        waitFor(open(ChatActivity.class, 3)::isFinishing);
        assertEquals("今日聊天人数已达上限", toast());
        assertFalse(first.isFinishing());
    }

    @Test
    public void chatClosesWithoutNetworkOrOnFailedAnswer() {
        savedUser(1, "stolen");
        // An unknown token closes chat with a sign-in toast.
        waitFor(open(ChatActivity.class, 2)::isFinishing);
        assertEquals("请重新登录", toast());
        // With no active network the screen finishes during setup itself, so no wait is needed.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(open(ChatActivity.class, 2).isFinishing());
        assertEquals("网络无连接", toast());
    }

    @Test
    public void chatButtonOpensChatUnderLimitOrToasts() {
        savedUser(1, "token-1");
        PersonInfoActivity a = open(PersonInfoActivity.class, 2);
        a.findViewById(R.id.person_chat).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Under the limit the button starts chat with userId 2.
        assertEquals(2L, shadowOf(a).getNextStartedActivity().getLongExtra("userId", 0));
        // A limit of 0 turns the next tap into the limit toast, and a stopped server turns it into
        // a fetch-failure toast; neither starts an activity.
        server.db.addProperty("chatLimit", 0);
        a.findViewById(R.id.person_chat).performClick();
        waitFor(() -> "今日聊天人数已达上限".equals(toast()));
        server.stop();
        a.findViewById(R.id.person_chat).performClick();
        waitFor(() -> "获取限制聊天人数失败！".equals(toast()));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void tappedGiftMovesCoinsAndShowsInChatOrOnPersonPage() {
        savedUser(1, "token-1");
        F.user.setEcoin(100);
        ChatActivity chat = open(ChatActivity.class, 2);
        ViewGroup gifts = list(chat, R.id.gift_list);
        // Both gifts must load before the first is tapped.
        waitFor(() -> gifts.getChildCount() == 2);
        gifts.getChildAt(0).performClick();
        waitFor(() -> list(chat, R.id.chat_list).getChildCount() == 1);
        assertEquals("[礼物] 玫瑰", text(list(chat, R.id.chat_list).getChildAt(0)));
        assertTrue(toastPic().contains("送礼成功"));
        // The first gift takes 10 coins: local 100 becomes 90 and user 2's server balance reads
        // 15.
        assertEquals(90, F.user.getEcoin());
        assertEquals(15, server.find("users", "userId", 2).get("ecoin").getAsInt());

        PersonInfoActivity person = open(PersonInfoActivity.class, 2);
        person.findViewById(R.id.person_gift).performClick();
        // The gift button starts GiftsActivity for a result; the test builds it from that intent
        // and feeds its result back by hand.
        Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
        GiftsActivity page = Robolectric.buildActivity(GiftsActivity.class, pick).setup().get();
        waitFor(() -> list(page, R.id.gift_list).getChildCount() == 2);
        list(page, R.id.gift_list).getChildAt(0).performClick();
        waitFor(page::isFinishing);
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        // Once the result is delivered, the count reaches 4 with three 玫瑰.
        waitFor(() -> "礼物 4 玫瑰 玫瑰 玫瑰 跑车".equals(text(person.findViewById(R.id.person_gifts))));

        // The second gift fails, and user 1's server and local balances both end at 80.
        list(page, R.id.gift_list).getChildAt(1).performClick();
        waitFor(() -> toastPic().contains("送礼失败"));
        assertEquals(80, server.find("users", "userId", 1).get("ecoin").getAsInt());
        assertEquals(80, F.user.getEcoin());
    }
}
