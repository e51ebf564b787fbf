/*
 * Exercises the community screens against the stub server: tab lists and paging, the post sheet
 * and daily sign-in, an elite list in a fragment, post details, comments, likes, a paid hidden
 * part and rewards. Helpers return empty text or null for views not yet filled, so waitFor
 * conditions stay false instead of throwing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilalia.yue.F;
import com.prilalia.yue.MainActivity;
import com.prilalia.yue.R;
import com.prilalia.yue.task.CommunityEssenceTask;
import com.prilalia.yue.ui.activity.GratuityActivity;
import com.prilalia.yue.ui.activity.ModuleActivity;
import com.prilalia.yue.ui.activity.PostDetailsActivity;
import com.prilalia.yue.ui.activity.SubCommentActivity;
import com.prilalia.yue.ui.fragment.CommunityFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommunityTest extends AppTest {
    /**
     * The daily-limit message, expected from both the details screen and SubCommentActivity.
     */
    private static final String TIP = "每天最多评论1条，明天再来吧";

    private String text(View view) {
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private String toast() {
        // With no toast yet this gives "null", so equals checks simply fail.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private String toastPic() {
        // Text at child index 1 of the latest toast's custom view, or empty when no toast has been
        // shown.
        return ShadowToast.getLatestToast() == null ? "" : text(((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1));
    }

    private Intent next() {
        // Takes the next start off the application's queue, so each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void opened(String screen) {
        // The greedy regex drops everything through the last dot:
        // com.prilalia.yue.ui.activity.LoginActivity becomes LoginActivity.
        assertEquals(screen, next().getComponent().getClassName().replaceAll(".*\\.", ""));
    }

    // ButterKnife takes a click per frame
    private void click(View view, boolean button1) {
        view.performClick();
        // Idling runs what the click posted, so a dialog it opens exists before its button1 is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        if (button1) ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    private View post(Activity a, int i) {
        // getChildAt gives null past the end, so post(a, n) == null means the list holds at most n
        // rows.
        return ((ViewGroup) a.findViewById(R.id.person_post_list)).getChildAt(i);
    }

    private PostDetailsActivity details(String postId, int userId) {
        // A positive id first saves a signed-in user with token-<id>; 0 leaves the viewer signed
        // out.
        if (userId > 0) savedUser(userId, "token-" + userId);
        return Robolectric.buildActivity(PostDetailsActivity.class, new Intent().putExtra("postId", postId)).setup().get();
    }

    private View comment(Activity a, int i) {
        return ((ViewGroup) ((ViewGroup) a.findViewById(R.id.post_comments)).getChildAt(0)).getChildAt(i);
    }

    private int coins(int userId) {
        return server.find("users", "userId", userId).get("ecoin").getAsInt();
    }

    @Test
    public void tabListsPageAndChange() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tabLayout);
        assertEquals("社区全部精华", text(main.findViewById(R.id.title_name)) + text(tabs.getChildAt(0)) + text(tabs.getChildAt(2)));
        waitFor(() -> "早安".equals(text(post(main, 0))));
        main.findViewById(R.id.person_post_more).performClick();
        waitFor(() -> "晚霞".equals(text(post(main, 6))));
        tabs.getChildAt(1).performClick();
        // Each tab switch replaces the list: the second tab ends with at most five rows, the third
        // with at most two.
        waitFor(() -> "美食".equals(text(post(main, 0))) && post(main, 5) == null);
        tabs.getChildAt(2).performClick();
        waitFor(() -> "晚霞".equals(text(post(main, 1))) && post(main, 2) == null);
        post(main, 0).performClick();
        // The top row of the third tab opens details with postId 7 as a string extra.
        assertEquals("7", next().getStringExtra("postId"));
    }

    @Test
    public void postSheetCirclesSignIn() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View send = main.findViewById(R.id.iv_send_forums), sign = main.findViewById(R.id.img_sign_check);
        waitFor(() -> send.getVisibility() == View.VISIBLE && sign.getVisibility() == View.VISIBLE);
        // Signed out, posting and signing in both lead to LoginActivity.
        click(send, false);
        opened("LoginActivity");
        click(sign, true);
        opened("LoginActivity");
        click(main.findViewById(R.id.tx_plate), false);
        opened("ModuleActivity");
        assertEquals(View.INVISIBLE, main.findViewById(R.id.system_msg_point).getVisibility());

        savedUser(1, "token-1");
        click(sign, true);
        waitFor(() -> sign.getVisibility() == View.GONE);
        // F.user's ecoin and the server's are summed, expecting 5 + 105 = 110.
        assertEquals(5 + 105, F.user.getEcoin() + coins(1));
        // showXiaomiUI(true) must not bring the sign-in button back.
        main.showXiaomiUI(true);
        assertEquals(View.GONE, sign.getVisibility());
        click(send, false);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.layout_txt).performClick();
        // The default 9 makes a missing extra fail, since the text entry must pass 0.
        assertEquals(0, next().getByteExtra("SendForums_Type", (byte) 9));
        sheet.findViewById(R.id.layout_video).performClick();
        opened("MediaRecorderActivity");
        sheet.findViewById(R.id.layout_reward).performClick();
        opened("SendRewardVideoActivity");
        F.user.setSex(1);
        sheet.findViewById(R.id.layout_reward).performClick();
        assertEquals("只有女用户才能才悬赏哦~", toast());
    }

    @Test
    public void eliteListInFragment() {
        ModuleActivity a = Robolectric.setupActivity(ModuleActivity.class);
        CommunityFragment f = new CommunityFragment();
        f.setArguments(new Bundle());
        f.getArguments().putInt("key", 1);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        a.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> "晚霞".equals(text(post(a, 1))));
        // Built straight on the fragment, a task with 0 and true leaves at most one row; one with
        // 7 and false brings the second row back.
        new CommunityEssenceTask(f, 0, 1, true, null).request(0);
        waitFor(() -> post(a, 1) == null);
        new CommunityEssenceTask(f, 7, 1, false, null).request(0);
        waitFor(() -> "晚霞".equals(text(post(a, 1))));
        // With the server stopped, a refresh must end in the failure toast and stop refreshing.
        server.stop();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) a.findViewById(R.id.person_post_refresh);
        refresh.setRefreshing(true, true);
        waitFor(() -> "请求失败".equals(toast()));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void postDetailsAndOlderComments() {
        PostDetailsActivity a = details("1", 0);
        // Post 1's first page holds at most three comments; more adds a fourth at index 3.
        waitFor(() -> "无名：好看  赞 0".equals(text(comment(a, 0))) && comment(a, 3) == null);
        assertEquals("早安", text(a.findViewById(R.id.post_title)));
        a.findViewById(R.id.post_more).performClick();
        waitFor(() -> "阿杰：沙发  赞 0".equals(text(comment(a, 3))));
        details("99", 0);
        waitFor(() -> "帖子不存在".equals(toast()));
    }

    @Test
    public void commentUnderDailyLimit() {
        PostDetailsActivity a = details("1", 1);
        // Under the daily limit SubCommentActivity shows an EditText as its content's first child.
        View sub = Robolectric.setupActivity(SubCommentActivity.class).findViewById(android.R.id.content);
        waitFor(() -> ((ViewGroup) sub).getChildAt(0) instanceof EditText);
        ((EditText) a.findViewById(R.id.post_input)).setText("好帖");
        a.findViewById(R.id.post_send).performClick();
        waitFor(() -> "小雨：好帖  赞 0".equals(text(comment(a, 0))));
        a.findViewById(R.id.post_send).performClick();
        waitFor(() -> TIP.equals(toast()));
        // Clearing toasts keeps the next wait from passing on the earlier limit message.
        ShadowToast.reset();
        Robolectric.setupActivity(SubCommentActivity.class);
        waitFor(() -> TIP.equals(toast()));
        assertEquals(5, server.table("comments").size());
        // With F.user cleared, sending opens LoginActivity instead.
        F.user = null;
        a.findViewById(R.id.post_send).performClick();
        // The wait peeks on the activity's shadow; opened then takes the start from the
        // application's queue.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        opened("LoginActivity");
    }

    @Test
    public void commentLikeFlips() {
        PostDetailsActivity a = details("1", 1);
        waitFor(() -> "无名：好看  赞 0".equals(text(comment(a, 0))));
        comment(a, 0).performClick();
        // A tap likes the comment and adds user 1 to its likers on the server; a second tap undoes
        // it.
        waitFor(() -> "无名：好看  已赞 1".equals(text(comment(a, 0))));
        assertEquals("[1]", server.find("comments", "cid", 4).get("likers").toString());
        comment(a, 0).performClick();
        waitFor(() -> "无名：好看  赞 0".equals(text(comment(a, 0))));
    }

    @Test
    public void buyPaidPart() {
        PostDetailsActivity a = details("6", 1);
        F.user.setEcoin(100);
        TextView reward = (TextView) a.findViewById(R.id.post_reward);
        waitFor(() -> "20草币查看隐藏内容".equals(text(reward)));
        // The server balance, not the local 100, decides: 5 gives the shortage toast, 100 lets the
        // purchase through.
        server.find("users", "userId", 1).addProperty("ecoin", 5);
        reward.performClick();
        waitFor(() -> toastPic().contains("草币不足"));
        server.find("users", "userId", 1).addProperty("ecoin", 100);
        reward.performClick();
        waitFor(() -> "隐藏的秘密".equals(text(reward)));
        // The local balance plus user 2's server balance must total 105, written 80 + 25, 80 being
        // 100 less the 20-coin price.
        assertEquals(80 + 25, F.user.getEcoin() + coins(2));
    }

    @Test
    public void rewardPost() {
        PostDetailsActivity a = details("6", 1);
        F.user.setEcoin(100);
        a.findViewById(R.id.post_gratuity).performClick();
        // The gratuity screen is built from the intent that details started, so it gets the same
        // extras.
        GratuityActivity g = Robolectric.buildActivity(GratuityActivity.class, next()).setup().get();
        TextView list = (TextView) g.findViewById(R.id.gratuity_list);
        waitFor(() -> "打赏 0 人".equals(text(list)));
        g.findViewById(R.id.gratuity_send).performClick();
        waitFor(() -> "打赏 1 人 小雨".equals(text(list)));
        // The local balance plus the server balances of users 2 and 1 must total 195, written 90 +
        // 15 + 90.
        assertEquals(90 + 15 + 90, F.user.getEcoin() + coins(2) + coins(1));
        server.find("users", "userId", 1).addProperty("ecoin", 5);
        g.findViewById(R.id.gratuity_send).performClick();
        waitFor(() -> toastPic().contains("草币不足"));
    }
}
