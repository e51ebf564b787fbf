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
import com.prilalia.yue.dao.domain.user.gift.GiftModel;
import com.prilalia.yue.hxchat.others.ChatActivity;
import com.prilalia.yue.task.ChatNumberCheckTask;
import com.prilalia.yue.task.ChatSendGiftTask;
import com.prilalia.yue.ui.activity.GiftsActivity;
import com.prilalia.yue.ui.activity.PersonInfoActivity;
import com.prilalia.yue.util.JsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PeopleTest extends AppTest {

    private <T extends Activity> T open(Class<T> clazz, long userId) {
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
        return text(((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1));
    }

    private GiftModel gift(int gid) {
        return JsonUtil.Json2T(server.find("gifts", "gid", gid).toString(), GiftModel.class);
    }

    @Test
    public void personPageShowsUserOrFailDialog() {
        PersonInfoActivity a = open(PersonInfoActivity.class, 2);
        waitFor(() -> "阿杰".equals(text(a.findViewById(R.id.person_nick))));
        PersonInfoActivity gone = open(PersonInfoActivity.class, 9);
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
        waitFor(() -> "全部 6".equals(text(a.findViewById(R.id.person_tab_all))));
        assertEquals(5, list(a, R.id.person_post_list).getChildCount());
        a.findViewById(R.id.person_post_more).performClick();
        waitFor(() -> list(a, R.id.person_post_list).getChildCount() == 6);
        a.findViewById(R.id.person_tab_elite).performClick();
        waitFor(() -> "精华 1".equals(text(a.findViewById(R.id.person_tab_elite))));
        assertEquals(1, list(a, R.id.person_post_list).getChildCount());
        server.stop();
        a.findViewById(R.id.person_post_more).performClick();
        waitFor(() -> "加载更多失败".equals(toast()));
    }

    @Test
    public void reportIsStoredAndSelfReportRefused() {
        savedUser(1, "token-1");
        PersonInfoActivity a = open(PersonInfoActivity.class, 2);
        a.findViewById(R.id.person_report).performClick();
        waitFor(a::isFinishing);
        assertEquals("举报成功，我们将在24小时内，做出处理！", toast());
        open(PersonInfoActivity.class, 1).findViewById(R.id.person_report).performClick();
        waitFor(() -> "举报失败请重试".equals(toast()));
        assertEquals(1, server.table("reports").size());
    }

    @Test
    public void chatOverDailyLimitCloses() {
        savedUser(1, "token-1");
        ChatActivity first = open(ChatActivity.class, 2);
        waitFor(() -> server.table("chats").size() == 1);
        waitFor(open(ChatActivity.class, 3)::isFinishing);
        assertEquals("今日聊天人数已达上限", toast());
        assertFalse(first.isFinishing());
    }

    @Test
    public void chatClosesWithoutNetworkOrOnFailedAnswer() {
        savedUser(1, "stolen");
        waitFor(open(ChatActivity.class, 2)::isFinishing);
        assertEquals("请求失败，请重试", toast());
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(open(ChatActivity.class, 2).isFinishing());
        assertEquals("网络无连接", toast());
    }

    @Test
    public void chatNumberCheckReturnsLimitOrToasts() {
        savedUser(1, "token-1");
        server.db.addProperty("chatLimit", 0);
        GiftsActivity a = Robolectric.setupActivity(GiftsActivity.class);
        Boolean[] limit = new Boolean[1];
        new ChatNumberCheckTask(a) {
            @Override
            public void returnToken(Boolean token) {
                limit[0] = token;
            }
        }.request(0);
        waitFor(() -> limit[0] != null);
        assertTrue(limit[0]);
        server.stop();
        new ChatNumberCheckTask(a).request(0);
        waitFor(() -> "获取限制聊天人数失败！".equals(toast()));
    }

    @Test
    public void sendGiftMovesCoinsAndShowsOrReturnsGift() {
        savedUser(1, "token-1");
        F.user.setEcoin(100);
        ChatActivity chat = open(ChatActivity.class, 2);
        new ChatSendGiftTask(chat).request(gift(1), 2, 3);
        ViewGroup talk = (ViewGroup) list(chat, android.R.id.content).getChildAt(0);
        waitFor(() -> talk.getChildCount() == 1);
        assertEquals("[礼物] 玫瑰", text(talk.getChildAt(0)));
        assertTrue(toastPic().contains("送礼成功"));
        assertEquals(70, F.user.getEcoin());
        assertEquals(35, server.find("users", "userId", 2).get("ecoin").getAsInt());
        assertEquals(3, server.table("giftRecords").size());

        GiftsActivity gifts = Robolectric.setupActivity(GiftsActivity.class);
        new ChatSendGiftTask(gifts).request(gift(1), 2, 1);
        waitFor(gifts::isFinishing);
        assertEquals(1L, shadowOf(gifts).getResultIntent().getLongExtra("gid", 0));

        new ChatSendGiftTask(chat).request(gift(2), 2, 1);
        waitFor(() -> toastPic().contains("送礼失败"));
        assertEquals(60, server.find("users", "userId", 1).get("ecoin").getAsInt());
        assertEquals(60, F.user.getEcoin());
    }
}
