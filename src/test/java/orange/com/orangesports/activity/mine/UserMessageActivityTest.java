/*
 * Exercises the user centre that OrangeMineFragment fills in, checking that it shows the member's
 * name, points, rank and shop. Removing the fragment before its member and points answers return
 * must not raise the points-failure toast. After the fragment's view is detached and reattached, a
 * nickname saved through the API and announced with the "refresh_me_fragment" broadcast must
 * replace the old name. Text that arrives later is checked through shows, and text expected at
 * once is compared directly.
 */
package orange.com.orangesports.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.android.helper.api.ApiClient2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.fragment.OrangeMineFragment;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserMessageActivityTest extends ScreenTestBase {

    @Test
    public void theUserCentreShowsTheMembersNameShopAndPoints() throws Exception {
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping userMessage on the home screen starts the centre, which next returns as a
        // running activity.
        click(main.findViewById(R.id.userMessage));
        UserMessageActivity centre = next(main, UserMessageActivity.class);

        assertTrue(shows(text(centre, R.id.userName), "小柠"));
        assertTrue(shows(text(centre, R.id.score_tv), "120"));
        // rank and shop_type are compared without waiting, because once the name and points are
        // shown these must already be set.
        assertEquals("1", text(centre, R.id.rank).getText().toString());
        assertEquals("青柠瑜伽·人民广场店", text(centre, R.id.shop_type).getText().toString());
    }

    @Test
    public void leavingBeforeTheAnswersComeIsQuiet() throws Exception {
        logIn("13800000001");
        // A plain FragmentActivity hosts the fragment on its own, so only the fragment's own
        // requests are in flight.
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        OrangeMineFragment mine = new OrangeMineFragment();
        // commitNow runs the transaction at once, so the fragment's view is created and its
        // requests start before the removal below.
        fragments.beginTransaction().add(android.R.id.content, mine).commitNow();
        // Back before the member and score answers are in.
        fragments.beginTransaction().remove(mine).commitNow();
        // The condition turns true only after 1500 ms, which leaves the answers requested before
        // the removal time to come back; none of them may toast the points failure.
        final long end = System.currentTimeMillis() + 1500;
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
        // Other toasts, or none, may be the latest one, so only the points-failure text is ruled
        // out.
        assertNotEquals("积分获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedNicknameShowsAlsoAfterTheViewIsRebuilt() throws Exception {
        logIn("13800000001");
        UserMessageActivity centre = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        assertTrue(shows(text(centre, R.id.userName), "小柠"));
        FragmentManager fragments = centre.getSupportFragmentManager();
        // The centre's first fragment is the one holding the name and points views.
        Fragment mine = fragments.getFragments().get(0);
        // Detaching and attaching destroys and rebuilds the fragment's view, and the rebuilt view
        // loads the member data again.
        fragments.beginTransaction().detach(mine).commitNow();
        fragments.beginTransaction().attach(mine).commitNow();
        assertTrue(shows(text(centre, R.id.score_tv), "120"));
        // The rebuilt view's own answer comes first, so it cannot land after the edited one.
        assertTrue(shows(text(centre, R.id.userName), "小柠"));

        // The profile page saves a new nickname and sends this broadcast.
        Map<String, String> edit = new HashMap<String, String>();
        edit.put("token", UserManager.getInstance().getToken());
        edit.put("nick_name", "柠檬");
        // The nickname is saved on the backend before the broadcast, so the reload the broadcast
        // starts reads "柠檬".
        ApiClient2.getApiService().updateUserInfo(edit).execute();
        centre.sendBroadcast(new Intent("refresh_me_fragment"));
        assertTrue(shows(text(centre, R.id.userName), "柠檬"));
    }
}
