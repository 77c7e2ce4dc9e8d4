/*
 * Drives MainActivity against the per-test backend and session from ScreenTestBase, so a test is
 * logged out unless it calls logIn. Each test builds the activity through start() or a kept
 * ActivityController, acts through clicks, broadcasts or fed-back results, then polls the shown
 * texts or views with MainLooper.until, since the app's answers arrive through the main looper.
 * The static MainActivity.siteId is set to 1 before each test and the update checker's static
 * switch is turned back on after each.
 */
package orange.com.orangesports.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.helper.AppUpdateChecker;
import cn.bingoogolapple.badgeview.BGABadgeImageView;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.login.PassWorldLoginActivity;
import orange.com.orangesports.activity.mine.UserMessageActivity;
import orange.com.orangesports.activity.offline.CitySelectActivity;
import orange.com.orangesports.main.MainYogaWayFragment;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

public class MainActivityTest extends ScreenTestBase {

    /**
     * Set by start() or by the tests that keep a controller; waitFor and click read it.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // siteId is static and read when the activity loads its lists, so it is reset before any
        // activity is built.
        MainActivity.siteId = 1;
    }

    @After
    public void tearDown() throws Exception {
        // A prompt shown keeps the checker off for the rest of the process.
        Field enabled = AppUpdateChecker.class.getDeclaredField("checkEnabled");
        // Turned back on after every test so the next test's start still checks for an update.
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void startShowsTheYogaWayTabWithAdvertsAndTodaysClasses() throws Exception {
        logIn("13800000001");
        start();
        waitFor("阴瑜伽");
        // Site 1's two adverts and the one for every site; today's classes at the member's shop.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager_background)).getAdapter().getCount());
        String shown = texts(activity.getWindow().getDecorView());
        // The whole shown text is the assertion message, so a failure prints what the screen held.
        assertTrue(shown, shown.contains("人民广场店") && shown.contains("流瑜伽") && shown.contains("排队"));
    }

    @Test
    public void eachTabShowsItsListAndTheCircleBarRefreshes() throws Exception {
        // No logIn here: the tabs load for a logged-out visitor.
        start();
        click(R.id.class_radio);
        waitFor("流瑜伽");
        click(R.id.coach_radio);
        waitFor("阿杰老师");
        click(R.id.shop_radio);
        waitFor("陆家嘴店");
        click(R.id.crowed_radio);
        waitFor("今晚的阴瑜伽太放松了");
        // The coach name checked here shows up only after the switch to site 2 below, so site 1's
        // screen must not show it.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("小北老师"));

        // On the circle tab a double tap on the title bar reloads it, here for another site.
        MainActivity.siteId = 2;
        // Both clicks go in directly, without the click helper's looper wait in between, so they
        // count as one double tap.
        activity.findViewById(R.id.action_bar_layout).performClick();
        activity.findViewById(R.id.action_bar_layout).performClick();
        waitFor("出差北京");
    }

    @Test
    public void aCityPickedReloadsTheTabs() throws Exception {
        logIn("13800000001");
        start();
        click(R.id.coach_radio);
        waitFor("莉莉老师");
        click(R.id.class_radio);
        waitFor("流瑜伽");

        click(R.id.more_tab_select);
        // The city picker is started for a result with request code 108, which receiveResult
        // answers below.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(108, started.requestCode);
        final CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class, started.intent).setup().get();
        final GridView cities = (GridView) city.findViewById(R.id.gv_city_select);
        // The grid's children exist only after the cities load and the grid is laid out; exactly
        // two are expected.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return cities.getChildCount() == 2;
            }
        }));
        cities.getChildAt(1).findViewById(R.id.item_city_name).performClick();
        // Picking a city finishes the picker at once, with its result already set.
        assertTrue(city.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());

        // The result handler writes the picked site into the static siteId.
        assertEquals(2, MainActivity.siteId);
        assertEquals("北京", ((TextView) activity.findViewById(R.id.more_tab_select)).getText().toString());
        waitFor("哈他瑜伽");
        // Site 1's classes must be gone, not merely site 2's added.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("流瑜伽"));
        click(R.id.coach_radio);
        waitFor("小北老师");
        assertFalse(texts(activity.getWindow().getDecorView()).contains("莉莉老师"));
        click(R.id.yoga_way_radio);
        final ViewPager adverts = (ViewPager) activity.findViewById(R.id.pager_background);
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // Site 2 offers two adverts where site 1 offered three.
                return adverts.getAdapter().getCount() == 2;
            }
        }));
    }

    @Test
    public void leavingTheAppEndsTheAdvertAutoScroll() throws Exception {
        // The controller is kept so the test can drive pause, stop and destroy itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        waitForAdverts(3);
        Field field = MainYogaWayFragment.class.getDeclaredField("autoScrollThread");
        field.setAccessible(true);
        // The yoga-way fragment is taken as the support manager's first fragment, and its thread
        // is read by reflection as the test has no other handle on it.
        Thread autoScroll = (Thread) field.get(activity.getSupportFragmentManager().getFragments().get(0));
        main.pause().stop().destroy();
        // The thread checks its flag once per interval (3 s).
        autoScroll.join(7000);
        // join also returns at its timeout, so isAlive is what proves the thread ended.
        assertFalse(autoScroll.isAlive());
    }

    @Test
    public void aFailedAdvertRefreshClosesTheHeaderWhenLoggedOut() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        waitForAdverts(3);
        // With the server stopped, the refresh's request fails.
        server.stop();
        final PullToRefreshView refresh = (PullToRefreshView) activity.findViewById(R.id.main_pull_refresh_view);
        refresh.setHeaderRefreshing();
        // After setHeaderRefreshing the view is scrolled above its top, a negative scrollY;
        // waiting for 0 waits for the header to close once the load fails.
        assertTrue(refresh.getScrollY() < 0);
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return refresh.getScrollY() == 0;
            }
        }));
        // Ends the auto-scroll thread, which stays paused after the failed load.
        main.pause().stop().destroy();
    }

    @Test
    public void theUserButtonLogsInThenOpensTheUserCentre() throws Exception {
        start();
        click(R.id.userMessage);
        // Logged out, the user button starts the password login screen.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(PassWorldLoginActivity.class.getName(), login.getComponent().getClassName());
        PassWorldLoginActivity screen = Robolectric.buildActivity(PassWorldLoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.phone_number)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.password)).setText("123456");
        screen.findViewById(R.id.login_button).performClick();
        // The login broadcast reloads the yoga way tab with the member's schedule.
        waitFor("阴瑜伽");

        // Now logged in, the same button opens the user centre instead.
        click(R.id.userMessage);
        assertEquals(UserMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBadgeShowsWhileMemberInfoReportsAppraisals() throws Exception {
        logIn("13800000001"); // one class attended and not appraised yet
        start();
        final BGABadgeImageView badge = (BGABadgeImageView) activity.findViewById(R.id.userMessage);
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return badge.isShowBadge();
            }
        }));

        // logIn replaces the token and profile stored in UserManager; the broadcast below makes
        // main read the member's state again, now for member 2.
        logIn("13800000002"); // nothing to appraise
        // The intent's action and its main_action extra both carry the event names the activity
        // listens for.
        activity.sendBroadcast(new Intent("main_action").putExtra("main_action", "comment_notification"));
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return !badge.isShowBadge();
            }
        }));
    }

    @Test
    public void theUpdatePromptShowsOnlyForANewerVersion() throws Exception {
        // The stand-in offers the installed 1.0.0, also written without its patch part; an update
        // that an earlier check stored is cleared.
        final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("version_prefs", 0);
        // has_update is seeded true so that seeing it cleared proves the check ran and found
        // nothing newer.
        prefs.edit().putBoolean("has_update", true).apply();
        for (String installed : new String[] {"1.0.0", "1.0"}) {
            // The second argument is the version code offered; with 1, neither spelling of the
            // version counts as newer.
            BackendServer.offerVersion(installed, "1");
            start();
            assertTrue(MainLooper.until(new Callable<Boolean>() {
                public Boolean call() {
                    return !prefs.getBoolean("has_update", true);
                }
            }));
            // No ConfirmDialog fragment means no prompt was shown.
            assertNull(activity.getFragmentManager().findFragmentByTag("ConfirmDialog"));
            // Seeded again so the next round's clearing is seen afresh.
            prefs.edit().putBoolean("has_update", true).apply();
        }

        // 1.1.0 is newer than the installed 1.0.0, so the prompt must appear.
        BackendServer.offerVersion("1.1.0", "2");
        start();
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return activity.getFragmentManager().findFragmentByTag("ConfirmDialog") != null;
            }
        }));
        // A higher version code makes the update compulsory: the prompt cannot be dismissed.
        assertFalse(((DialogFragment) activity.getFragmentManager().findFragmentByTag("ConfirmDialog")).isCancelable());
    }

    private void waitForAdverts(final int count) throws Exception {
        final ViewPager adverts = (ViewPager) activity.findViewById(R.id.pager_background);
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter stays null until the first adverts arrive, hence the null check
                // before counting.
                return adverts.getAdapter() != null && adverts.getAdapter().getCount() == count;
            }
        }));
    }

    /**
     * Each call builds a new MainActivity and replaces the field; the previous one is left as it
     * was.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * performClick, then one pass of MainLooper.until: a condition that is already true returns
     * after a single 20 ms idle of the looper.
     */
    private void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        // Re-arms ButterKnife's click debouncing.
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return true;
            }
        });
    }

    private void waitFor(final String text) throws Exception {
        assertTrue(text, MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // Matches against the joined text, so any text containing the wanted string
                // counts, not only an exact one.
                return texts(activity.getWindow().getDecorView()).contains(text);
            }
        }));
    }

    /** The texts of the views that are shown. */
    public static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Every TextView counts, empty ones too, each followed by a newline; Buttons and EditTexts
        // are TextViews as well.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
