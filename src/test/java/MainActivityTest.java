/*
 * Starts MainActivity against the stub server and checks its start-up work: restoring a saved
 * user, refusing an unknown token, reporting a failed IM sign-in, the channel check, the update
 * check and reloading own counts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.prilalia.yue.F;
import com.prilalia.yue.MainActivity;
import com.prilalia.yue.R;
import com.prilalia.yue.dao.UserDao;
import com.prilalia.yue.util.PropertiesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void autoLoginRestoresUserKeepsTokenAndLoadsCounts() {
        savedUser(1, "token-1");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The post count appearing marks the end of loading; nick and coins then come from the
        // server, the stored user's saved name 旧名 is replaced, and its token stays the same.
        waitFor(() -> "帖子 0".equals(text(activity, R.id.own_post_num)));
        assertEquals("小雨", text(activity, R.id.own_nick));
        assertEquals("草币 100", text(activity, R.id.own_coin));
        assertTrue(F.HXisSuccess);
        assertEquals("token-1", UserDao.getInstance(RuntimeEnvironment.getApplication()).getMe().getToken());
        assertEquals("小雨", UserDao.getInstance(RuntimeEnvironment.getApplication()).getMe().getNick());
    }

    @Test
    public void unknownTokenAsksToSignInAgain() {
        // A token the server doesn't know makes start-up ask for a new sign-in.
        savedUser(1, "stolen");
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void imSignInErrorIsReported() {
        // The flag is preset true so the test proves start-up sets it false for user 3.
        F.HXisSuccess = true;
        savedUser(3, "token-3");
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录失败："));
        assertFalse(F.HXisSuccess);
    }

    @Test
    public void channelCheckSetsReviewSwitch() {
        // Preset false, so only the channel check can turn it on.
        F.ISSHOW = false;
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> F.ISSHOW);
    }

    @Test
    public void newerVersionOpensUpdateDialog() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> activity.isCheckUpdate && ShadowAlertDialog.getLatestAlertDialog() != null);
        // A newer server version is stored as 1.1 and its notes fill the dialog.
        assertEquals("1.1", PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.APP_Version, ""));
        assertEquals("修复若干问题", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void noUpdateStoresInstalledVersion() {
        // versionCode 1 is taken as not newer, so no dialog shows and the installed 1.0 is stored
        // instead.
        server.db.getAsJsonObject("update").addProperty("versionCode", 1);
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> "1.0".equals(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.APP_Version, "")));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ownCountsReloadAfterBuying() {
        savedUser(1, "token-1");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> "草币 100".equals(text(activity, R.id.own_coin)) && "帖子 0".equals(text(activity, R.id.own_post_num)));
        // The server's coins change only after 100 has shown, so seeing 160 proves BuyVipCallBack
        // reloaded them.
        server.find("users", "userId", 1).addProperty("ecoin", 160);
        activity.getOwnFragment().BuyVipCallBack();
        waitFor(() -> "草币 160".equals(text(activity, R.id.own_coin)));
    }
}
