import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prilalia.yue.F;
import com.prilalia.yue.LBApplication;
import com.prilalia.yue.dao.UserDao;
import com.prilalia.yue.dao.domain.user.UserDo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Shared by the tests: a fresh replacement server for each test, and waiting on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The server is replaced before each test, so data changed by one test never reaches the next.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port. The app URL is pointed at it before any activity is created.
        server = StubServer.start(0);
        F.PROXY_SERVER_URL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (ten seconds at most). */
    protected void waitFor(BooleanSupplier condition) {
        // This polls every 10 ms and drains the main looper each round, so callbacks posted from
        // background work get delivered. It fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Saves a signed-in user as an earlier run would, then lets the app restore it at start. */
    protected void savedUser(long userId, String token) {
        UserDo user = new UserDo();
        user.setUserId(userId);
        user.setNick("旧名");
        user.setToken(token);
        user.setIsMe(true);
        // onCreate runs again after the save so the application restores this user as F.user,
        // which later steps read directly.
        UserDao.getInstance(RuntimeEnvironment.getApplication()).addUser(user);
        ((LBApplication) RuntimeEnvironment.getApplication()).onCreate();
    }
}
