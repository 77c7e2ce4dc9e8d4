/*
 * Logs in by password from the home screen's user button, using the click, next, text, toasted,
 * finishes and shows helpers of ScreenTestBase. A wrong password is toasted and leaves the user
 * logged out with the screen open. The right password finishes with RESULT_OK and stores the
 * member, and the home tab then reloads with that member's records and name.
 */
package orange.com.orangesports.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PassWorldLoginActivityTest extends ScreenTestBase {

    @Test
    public void passwordLoginFromTheUserButtonLogsInAndReloadsTheHomeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.userMessage));
        PassWorldLoginActivity login = next(main, PassWorldLoginActivity.class);

        text(login, R.id.phone_number).setText("13800000001");
        text(login, R.id.password).setText("654321");
        click(login.findViewById(R.id.login_button));
        // The toast comes asynchronously, so toasted waits for it.
        assertTrue(toasted("手机号或密码错误"));
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());

        text(login, R.id.password).setText("123456");
        click(login.findViewById(R.id.login_button));
        // The right password is 123456; finishes waits for the screen to close after the login
        // call returns.
        assertTrue(finishes(login));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("小柠", UserManager.getInstance().getUser().getNick_name());
        // The login broadcast reloads the home tab with the member's own asana records.
        assertTrue(shows(text(main, R.id.sort_number), "已记录2次"));
        assertTrue(shows(text(main, R.id.student_name), "小柠，"));
    }
}
