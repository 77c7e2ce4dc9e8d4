/*
 * Saves a token, the login flag and a user through the UserManager singleton. It then clears the
 * private static instance by reflection and checks that a fresh getInstance() reads the same
 * values back from storage.
 */
package orange.com.orangesports_library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.lang.reflect.Field;

import orange.com.orangesports_library.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void keepsTheSessionAcrossARestart() throws Exception {
        UserModel user = new Gson().fromJson("{\"nick_name\":\"Lin\",\"member_id\":\"1\"}", UserModel.class);
        UserManager.getInstance().saveToken("t-1");
        UserManager.getInstance().setLogin(true);
        UserManager.getInstance().saveUser(user);

        // A restart builds the manager again from what was stored.
        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because the field is static; this depends on the field being named
        // "instance".
        instance.set(null, null);

        UserManager restarted = UserManager.getInstance();
        // All three values are read back from what was stored, since the fresh instance is built
        // without the old one.
        assertEquals("t-1", restarted.getToken());
        assertTrue(restarted.isLogin());
        assertEquals("Lin", restarted.getUser().getNick_name());
        assertEquals("1", restarted.getUser().getMember_id());
    }
}
