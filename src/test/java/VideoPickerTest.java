/*
 * Robolectric tests of MediaRecorderActivity as a video picker: a row is written to the media
 * store through the content resolver, the picker is built, and row 0 is tapped. Confirming the
 * dialog then either starts SendForumsVideoActivity, when the picker got a bare intent, or fills
 * the place text of the SendRewardVideoActivity that opened it. Other cases check the refusal
 * toasts. One case checks that leaving the picker while a blocked scan runs raises nothing on the
 * scan thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.Media;
import android.widget.ListView;
import android.widget.TextView;

import com.prilalia.yue.R;
import com.prilalia.yue.recorder.activity.MediaRecorderActivity;
import com.prilalia.yue.ui.activity.SendForumsVideoActivity;
import com.prilalia.yue.ui.activity.SendRewardVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class VideoPickerTest extends AppTest {
    /** Stores a video unless title is null, opens the picker, taps row 0. */
    private ListView pick(Intent intent, String title, long duration) {
        // With a null title nothing is stored, so the picker's scan finds no video. A row is
        // inserted before the picker is built so its scan can see it.
        if (title != null) {
            ContentValues v = new ContentValues();
            v.put(Media.DISPLAY_NAME, "v.mp4");
            v.put(Media.TITLE, title);
            v.put(Media.DURATION, duration);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, v);
        }
        ListView list = Robolectric.buildActivity(MediaRecorderActivity.class, intent).setup().get().findViewById(R.id.listview);
        // Either outcome ends the wait: a toast, as for an empty scan, or an adapter on the list.
        // Row 0 is tapped in both cases.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null || list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        return list;
    }

    private void ok() {
        // Needs a dialog to have been shown; otherwise getLatestAlertDialog gives null and this
        // throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private String place(Activity a) {
        return ((TextView) a.findViewById(R.id.video_place)).getText().toString();
    }

    @Test
    public void postModeOpensForumsScreen() {
        ListView list = pick(new Intent(), "海边", 65000);
        // 65000 ms is 65 s, which shows as 1:05 after the title and two spaces.
        assertEquals("海边  1:05", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        Activity picker = (Activity) list.getContext();
        // The long press starts a viewer intent; the dialog opened by the tap in pick stays open
        // and is confirmed afterwards.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Intent viewer = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        ok();
        assertTrue(picker.isFinishing());
        // The second getNextStartedActivity call gets the start after the viewer, the forums
        // screen. Its place text must equal the viewer's file path, so both come from the same
        // row.
        String path = place(Robolectric.buildActivity(SendForumsVideoActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get());
        assertEquals(path, viewer.getData().getPath());
    }

    @Test
    public void rewardModeFillsRewardScreen() {
        // Starting from the reward screen's pick button passes its start intent to the picker. The
        // picked place is then read back on this same reward instance, with no new screen built.
        SendRewardVideoActivity reward = Robolectric.buildActivity(SendRewardVideoActivity.class).setup().get();
        reward.findViewById(R.id.video_pick).performClick();
        ListView list = pick(shadowOf(reward).getNextStartedActivity(), "山", 1000);
        ok();
        assertTrue(place(reward).endsWith(".mp4"));
        assertTrue(((Activity) list.getContext()).isFinishing());
    }

    @Test
    public void emptyScanAndLongClipRefused() {
        pick(new Intent(), null, 0);
        assertEquals("木有扫描到视频!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // 300001 ms is one millisecond over five minutes (300000 ms), the shortest clip expected
        // to be refused. The reset above keeps the first toast from ending the wait in pick.
        pick(new Intent(), "长片", 300001);
        assertEquals("请选择视频小于5分钟的哦~", ShadowToast.getTextOfLatestToast());
    }

    /** A media store that answers only when let go, so the user can leave while the scan runs. */
    public static class SlowMedia extends ContentProvider {
        /**
         * Both are static so the test can reach them without the provider instance. The latch can
         * be released only once, after which every query returns at once. scan is volatile because
         * the query thread writes it and the test thread reads it.
         */
        static final CountDownLatch go = new CountDownLatch(1);
        static volatile Thread scan;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Recorded before blocking, so the test can tell that a scan is waiting on the latch.
            scan = Thread.currentThread();
            try {
                go.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // An empty cursor with the requested columns, so a released scan finds no video.
            return new MatrixCursor(projection);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void leavingWhileScanningDoesNotCrash() throws Exception {
        // Registered under the media store's authority so that the picker's query lands here and
        // blocks.
        Robolectric.setupContentProvider(SlowMedia.class, MediaStore.AUTHORITY);
        ActivityController<MediaRecorderActivity> picker = Robolectric.buildActivity(MediaRecorderActivity.class).setup();
        waitFor(() -> SlowMedia.scan != null);
        // The picker is torn down while its scan is still blocked.
        picker.pause().stop().destroy();
        List<Throwable> crashes = new ArrayList<>();
        // The handler goes on before the latch is released, so an exception the scan thread throws
        // after the empty cursor comes back is recorded, not lost. join waits for that thread to
        // end, and idling then runs whatever it posted to the main thread.
        SlowMedia.scan.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        SlowMedia.go.countDown();
        SlowMedia.scan.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
