/*
 * Drives the sign-up and password-reset screens against the stub server: the server checks each
 * verification code, a correct code passes phone, code and password on to the next screen as
 * intent extras, and the second reset step stores the new password only when the server holds the
 * code that step carries.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.prilalia.yue.R;
import com.prilalia.yue.ui.activity.ForgetPasswordOneActivity;
import com.prilalia.yue.ui.activity.ForgetPasswordTwoActivity;
import com.prilalia.yue.ui.activity.RegisterActivity;
import com.prilalia.yue.ui.activity.RegisterInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
    private static final String PHONE = "13800138000";

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Waits with peek, which leaves the intent queued, then takes it with get; every caller must
     * have typed 6688 as the code.
     */
    private Intent started(Activity a, Class<?> next) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        assertEquals(PHONE, intent.getStringExtra("UserPhoneNumber"));
        assertEquals("6688", intent.getStringExtra("UserPhoneCode"));
        return intent;
    }

    @Test
    public void signUpCodeOpensInfoBlankCodeFreesForm() {
        RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
        type(a, R.id.account_phone, PHONE);
        type(a, R.id.account_pwd, "secret");
        View submit = a.findViewById(R.id.account_submit);
        // A click disables submit until the code check returns, so the wait below ends on the
        // server's reply; with no code typed it shows the wrong-code toast.
        submit.performClick();
        assertFalse(submit.isEnabled());
        waitFor(submit::isEnabled);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.account_code, "6688");
        // With 6688 the form moves on, and the password typed earlier rides along as an extra.
        submit.performClick();
        assertEquals("secret", started(a, RegisterInfoActivity.class).getStringExtra("UserPhonePassWord"));
    }

    @Test
    public void forgottenPasswordCodeOpensStepTwo() {
        ForgetPasswordOneActivity a = Robolectric.setupActivity(ForgetPasswordOneActivity.class);
        type(a, R.id.account_phone, PHONE);
        type(a, R.id.account_code, "6688");
        a.findViewById(R.id.account_submit).performClick();
        started(a, ForgetPasswordTwoActivity.class);
    }

    @Test
    public void newPasswordIsStoredOnlyWithHeldCode() {
        // The screen starts holding code 1111, which the server does not yet know for this phone.
        Intent intent = new Intent().putExtra("UserPhoneNumber", PHONE).putExtra("UserPhoneCode", "1111");
        ForgetPasswordTwoActivity a = Robolectric.buildActivity(ForgetPasswordTwoActivity.class, intent).setup().get();
        type(a, R.id.account_pwd, "newpw");
        a.findViewById(R.id.account_submit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // Adding the code to the server's checkCodes row makes the same submit succeed, finish the
        // screen and change the stored pwd.
        server.find("checkCodes", "phone", PHONE).addProperty("code", "1111");
        a.findViewById(R.id.account_submit).performClick();
        waitFor(() -> "修改密码成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        assertEquals("newpw", server.find("users", "phone", PHONE).get("pwd").getAsString());
    }
}
