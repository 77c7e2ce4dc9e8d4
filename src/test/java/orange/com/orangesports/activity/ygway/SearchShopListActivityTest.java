/*
 * Tests the shop search screen from two buttons on the main screen and from its createIntent
 * factory. open builds the screen, stores its grid in the shops field and waits for three laid-out
 * rows. row finds a shop's clickable view by its text, and idle gives MainLooper.until a condition
 * that is already true. From the class tab, a row opens the shop details and the search stays
 * open. From change-shop, a row finishes with RESULT_OK and a shop_id, and the test feeds that
 * back so the yoga-way area shows the new shop. An empty search is refused, a name narrows the
 * grid, and a second search looks through all shops.
 */
package orange.com.orangesports.activity.ygway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.MainActivityTest;
import orange.com.orangesports.activity.offline.ShopDetailMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class SearchShopListActivityTest extends ScreenTestBase {

    /**
     * Set by each call to open and read by row and the count checks, so a test must call open
     * before it uses these.
     */
    private GridView shops;

    @Before
    public void setUp() {
        // siteId is static, so it is set back to 1 before each test whatever an earlier test left.
        // The direct tests also pass 1 to createIntent.
        MainActivity.siteId = 1;
    }

    @Test
    public void theSearchButtonOfTheClassTabOpensTheShop() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.class_radio).performClick();
        idle();
        main.findViewById(R.id.mSearchButton).performClick();
        SearchShopListActivity search = open(shadowOf(main).getNextStartedActivityForResult().intent);

        row("陆家嘴店").performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopDetailMessageActivity.class.getName(), detail.getComponent().getClassName());
        // "陆家嘴店" carries shop id "3". Here the search screen only starts the details screen and
        // does not finish, unlike the change-shop path.
        assertEquals("3", detail.getStringExtra("shop_id"));
        assertFalse(search.isFinishing());
    }

    @Test
    public void changeShopOnTheYogaWayTabMovesTheMembersSchedule() throws Exception {
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.change_shop_btn).performClick();
        // The whole IntentForResult is kept because its intent is needed again to deliver the
        // result to the main screen.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        final SearchShopListActivity search = open(started.intent);

        row("静安寺店").performClick();
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return search.isFinishing();
            }
        }));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The intent the search screen set as its result is handed to the main screen, as the
        // system would when the search screen closes.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        final View yogaWay = main.findViewById(R.id.main_pull_refresh_view);
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // Done once the new shop's name appears among the texts of the yoga-way area.
                return MainActivityTest.texts(yogaWay).contains("静安寺店");
            }
        }));
    }

    @Test
    public void anEmptySearchIsRefusedANameNarrowsAndThePickIsReturned() throws Exception {
        SearchShopListActivity search = open(SearchShopListActivity.createIntent(RuntimeEnvironment.getApplication(), 1));

        search.findViewById(R.id.mSearch).performClick();
        idle();
        // The empty search is refused with this toast and leaves all three shops listed.
        assertEquals("请输入要搜索的店铺名称", ShadowToast.getTextOfLatestToast());
        assertEquals(3, shops.getAdapter().getCount());

        ((EditText) search.findViewById(R.id.mClearEditText)).setText("静安");
        search.findViewById(R.id.mSearch).performClick();
        idle();
        // "静安" leaves one shop. Picking it finishes the search screen at once and returns shop_id
        // "2".
        assertEquals(1, shops.getAdapter().getCount());
        row("静安寺店").performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("2", shadowOf(search).getResultIntent().getStringExtra("shop_id"));
    }

    @Test
    public void aSecondSearchLooksThroughAllTheShops() throws Exception {
        SearchShopListActivity search = open(SearchShopListActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        EditText name = (EditText) search.findViewById(R.id.mClearEditText);
        name.setText("静安");
        search.findViewById(R.id.mSearch).performClick();
        idle();
        name.setText("陆家嘴");
        search.findViewById(R.id.mSearch).performClick();
        idle();
        // The second search still finds "陆家嘴店" even though the first search narrowed the grid to
        // "静安寺店", so it searches all three shops again. row throws if the shop is missing, so it
        // acts as an assertion.
        assertEquals(1, shops.getAdapter().getCount());
        row("陆家嘴店");
    }

    private SearchShopListActivity open(Intent intent) throws Exception {
        SearchShopListActivity search = Robolectric.buildActivity(SearchShopListActivity.class, intent).setup().get();
        shops = (GridView) search.findViewById(R.id.shop_listView);
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // The test waits on laid-out children rather than on the adapter's count, because
                // row reads children.
                return shops.getChildCount() == 3;
            }
        }));
        return search;
    }

    /** The clickable row of the shop whose name holds the text. */
    private View row(String name) throws Exception {
        // An idle point first, so a click or search from just before can be handled before the
        // children are read.
        idle();
        for (int i = 0; i < shops.getChildCount(); i++) {
            if (MainActivityTest.texts(shops.getChildAt(i)).contains(name)) {
                return shops.getChildAt(i).findViewById(R.id.convert_view);
            }
        }
        // Failing with the missing name makes the assertion message tell which shop was not found.
        throw new AssertionError("no row " + name);
    }

    private static void idle() throws Exception {
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // Already true on the first check, so only the work until does before that check
                // happens.
                return true;
            }
        });
    }
}
