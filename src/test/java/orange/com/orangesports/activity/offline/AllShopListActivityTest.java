/*
 * Tests the shop list opened from the map screen's list button. Rows are the non-null
 * ShopListModel.DataBean items of the GridView's adapter. The first load must list three shops,
 * nearest first with its distance. A pull up at the end must report there is no further page and
 * keep three rows, and a pull down at the top must replace the rows with freshly loaded ones.
 * Tapping a shop image must start a screen with that shop's id, and a second test checks that a
 * 500 answer hides the loading view.
 */
package orange.com.orangesports.activity.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports_library.model.ShopListModel.DataBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class AllShopListActivityTest extends ShopScreens {

    /** A finger drag on the view from one height to another. */
    private static void pull(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * Skipping null items keeps rows that are not shops out of the count and away from the cast.
     */
    private static List<DataBean> shops(GridView grid) {
        List<DataBean> shops = new ArrayList<DataBean>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) != null) {
                shops.add((DataBean) grid.getAdapter().getItem(i));
            }
        }
        return shops;
    }

    /**
     * Waits until the first shop is a different object from notFirst. With null it waits for any
     * shop; with the previous first row it waits for a reload to replace it, and because the check
     * is by reference, an equal but newly parsed shop still counts.
     */
    private static void waitFor(final GridView grid, final DataBean notFirst) throws Exception {
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return shops(grid).size() > 0 && shops(grid).get(0) != notFirst;
            }
        });
    }

    @Test
    public void theMapsListButtonListsTheShopsByDistancePagesOnRefreshesAndOpensAShop() throws Exception {
        ShopMapActivity map = Robolectric.buildActivity(ShopMapActivity.class).setup().get();
        map.findViewById(R.id.map_2shop).performClick();
        // The intent the list button started is reused, so the list is built exactly as the map
        // screen asked.
        AllShopListActivity list = Robolectric.buildActivity(AllShopListActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.single_row_grid);
        waitFor(grid, null);
        // The three shops of site 1, the nearest first, with its distance.
        assertEquals(3, shops(grid).size());
        DataBean nearest = shops(grid).get(0);
        assertEquals("青柠瑜伽·人民广场店", nearest.getShop_name());
        // The distance is read from a row view built by getView at position 0, the nearest shop.
        assertEquals("距您1.0km", text(grid.getAdapter().getView(0, null, grid), R.id.distances));

        // At the end of the list, pulling up asks for the page after the three rows: there is none.
        grid.setSelection(grid.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View pullView = list.findViewById(R.id.main_pull_refresh_view);
        pull(pullView, 600, 100);
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // The toast says there is nothing more, and no rows are added.
        assertEquals("目前就只有这么多了", ShadowToast.getTextOfLatestToast());
        assertEquals(3, shops(grid).size());

        // At the top, pulling down loads the first page again in place of the rows.
        grid.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // At the top the drag goes down from 100 to 600, which reloads the first page.
        pull(pullView, 100, 600);
        waitFor(grid, nearest);
        // A different object in first place shows the rows were replaced, and a count still at 3
        // shows they were not appended.
        assertNotSame(nearest, shops(grid).get(0));
        assertEquals(3, shops(grid).size());

        grid.getAdapter().getView(0, null, grid).findViewById(R.id.shop_image).performClick();
        // The first row is shop 1, so tapping its image starts a screen carrying shop_id "1".
        assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra("shop_id"));
    }

    @Test
    public void aServerErrorTakesTheLoadingViewAway() throws Exception {
        // Set before the screen is built, so its first list request gets status 500.
        BackendServer.failWith("shop/list", 500);
        AllShopListActivity list = Robolectric.buildActivity(AllShopListActivity.class).setup().get();
        final View loading = list.findViewById(R.id.loading_view);
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return loading.getVisibility() == View.GONE;
            }
        }));
    }
}
