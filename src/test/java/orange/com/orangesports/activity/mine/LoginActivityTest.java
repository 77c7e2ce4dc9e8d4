/*
 * Tests the SMS-code login, reached from the home screen through the password login's SMS entry.
 * openAndSendCode types the mobile number, asks for a code and waits until BackendServer has
 * issued one for that number. The issued code logs the member in, closes both login screens and
 * reloads the home tab. An empty code and a wrong code are both refused.
 */
package orange.com.orangesports.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.login.PassWorldLoginActivity;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class LoginActivityTest extends ScreenTestBase {

    private static final String MOBILE = "13800000001";
    /**
     * Kept so a test can check the home tab after login and that the password screen also closes.
     */
    private MainActivity main;
    private PassWorldLoginActivity passwordLogin;

    /** The user button opens the password login, whose SMS entry opens this screen; a code is sent (push/send). */
    private LoginActivity openAndSendCode() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.userMessage));
        passwordLogin = next(main, PassWorldLoginActivity.class);
        click(passwordLogin.findViewById(R.id.sms_login));
        LoginActivity login = next(passwordLogin, LoginActivity.class);
        text(login, R.id.phone_number).setText(MOBILE);
        click(login.findViewById(R.id.send_code));
        // The code is issued asynchronously, so the test waits until the server records one for
        // this number.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return BackendServer.lastCode(MOBILE) != null;
            }
        }));
        return login;
    }

    @Test
    public void theIssuedCodeLogsInAndBroadcasts() throws Exception {
        LoginActivity login = openAndSendCode();
        text(login, R.id.verCode).setText(BackendServer.lastCode(MOBILE));
        click(login.findViewById(R.id.login_button));
        assertTrue(finishes(login));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // A successful SMS login also finishes the password screen it was opened from.
        assertTrue(passwordLogin.isFinishing());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("1", UserManager.getInstance().getUser().getMember_id());
        assertTrue(shows(text(main, R.id.sort_number), "已记录2次"));
        assertTrue(shows(text(main, R.id.student_name), "小柠，"));
    }

    @Test
    public void anEmptyOrWrongCodeIsRefused() throws Exception {
        LoginActivity login = openAndSendCode();
        click(login.findViewById(R.id.login_button));
        // An empty code is refused at once with a toast, before any request is sent.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Picks a six-digit code that surely differs from the one issued: 111111 if the issued
        // code is 000000, else 000000.
        text(login, R.id.verCode).setText("000000".equals(BackendServer.lastCode(MOBILE)) ? "111111" : "000000");
        click(login.findViewById(R.id.login_button));
        assertTrue(toasted("验证码错误"));
        assertFalse(UserManager.getInstance().isLogin());
        // A refused code leaves no token stored.
        assertNull(UserManager.getInstance().getToken());
        assertFalse(login.isFinishing());
    }
}
