/*
 * Follows logout from the settings screen, reached through the home screen and the user centre.
 * Afterwards UserManager holds no login, token or member id, both settings and centre are
 * finishing, and the home tab's count falls from 已记录2次 to 已记录0次. The count TextView is taken from
 * MainActivity before navigating away, so the last check reads that same view after the reload.
 */
package orange.com.orangesports.activity.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserSettingActivityTest extends ScreenTestBase {

    @Test
    public void logoutClearsTheSessionAndReloadsTheHomeTab() throws Exception {
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView asanas = text(main, R.id.sort_number);
        assertTrue(shows(asanas, "已记录2次"));
        click(main.findViewById(R.id.userMessage));
        UserMessageActivity centre = next(main, UserMessageActivity.class);
        // The centre's member answer is in before the member logs out.
        assertTrue(shows(text(centre, R.id.userName), "小柠"));
        click(centre.findViewById(R.id.setting_layout));
        UserSettingActivity settings = next(centre, UserSettingActivity.class);

        // One click must clear the session and finish both the settings screen and the user centre
        // beneath it.
        click(settings.findViewById(R.id.logout_button));
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(UserManager.getInstance().getToken());
        // getUser() still returns an object after logout, and only its member id is null.
        assertNull(UserManager.getInstance().getUser().getMember_id());
        assertTrue(settings.isFinishing());
        assertTrue(centre.isFinishing());
        // login_out_receiver reloads the home tab as a guest: no asana records.
        assertTrue(shows(asanas, "已记录0次"));
    }
}
