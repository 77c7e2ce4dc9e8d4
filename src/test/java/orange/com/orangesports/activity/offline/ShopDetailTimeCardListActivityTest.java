/*
 * Opens the count-card and time-card list pages from the shop page's "more" links and reads each
 * page's first card. The same list activity shows both kinds, and the fields under the card's
 * number change with the card type. A second test starts the list page and takes it through pause,
 * stop and destroy while its answers are held back; the test passes if that teardown completes
 * without an exception.
 */
package orange.com.orangesports.activity.offline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShopDetailTimeCardListActivityTest extends ShopScreens {

    /**
     * Clicks the given "more" link, builds the list activity from the intent it started, and waits
     * for the grid's first item before inflating position 0.
     */
    private View firstCard(Activity shop, int moreId) throws Exception {
        shop.findViewById(moreId).performClick();
        Activity cards = Robolectric.buildActivity(ShopDetailTimeCardListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final GridView grid = (GridView) cards.findViewById(R.id.single_row_grid);
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // A non-null first item means the answer has filled the adapter.
                return grid.getAdapter().getItem(0) != null;
            }
        });
        return grid.getAdapter().getView(0, null, grid);
    }

    @Test
    public void theShopPagesMoreLinksListTheShopsCountAndTimeCards() throws Exception {
        Activity shop = ShopDetailMessageActivityTest.openShop("1");

        // next_card_more opens the count card list, where the number under the name is the usage
        // count, 20.
        View count = firstCard(shop, R.id.next_card_more);
        assertEquals("团课20次卡", text(count, R.id.card_name));
        assertEquals("¥1600", text(count, R.id.card_price));
        assertEquals("可用次数", text(count, R.id.title_useful_time));
        assertEquals("20", text(count, R.id.useful_number));

        // time_card_more opens the time card list from the same shop page, where the same field
        // holds a validity of 30.
        View time = firstCard(shop, R.id.time_card_more);
        assertEquals("团课月卡", text(time, R.id.card_name));
        assertEquals("有效期", text(time, R.id.title_useful_time));
        assertEquals("30", text(time, R.id.useful_number));
    }

    @Test
    public void leavingTheCardsBeforeTheyAnswer() throws Exception {
        // card_type 1 is passed as it stands, without decoding it.
        final Intent intent = new Intent(app, ShopDetailTimeCardListActivity.class).putExtra("shop_id", "1").putExtra("card_type", 1);
        holdingTheAnswers(new Runnable() {
            public void run() {
                // The full lifecycle runs inside holdingTheAnswers, so the activity is destroyed
                // before any reply reaches it.
                Robolectric.buildActivity(ShopDetailTimeCardListActivity.class, intent).setup().pause().stop().destroy();
            }
        });
    }
}
