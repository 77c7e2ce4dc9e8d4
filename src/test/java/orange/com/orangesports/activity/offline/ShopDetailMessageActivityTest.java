/*
 * Drives the shop detail page through its five product lists: count cards, time cards, offers,
 * special classes and coaches. openShop launches the page the way a caller does and waits until
 * every list has rows or shows its empty view. The tests then read the first row of each list and
 * check that a buy button starts payment with the right product extras. They also check that a
 * recreated prices fragment still knows its shop, and that an unknown shop leaves every list
 * empty.
 */
package orange.com.orangesports.activity.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.activity.offline.fragment.Fragment_Class_Prices;
import orange.com.orangesports_library.model.ShopProductItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ShopDetailMessageActivityTest extends ShopScreens {
    /**
     * Paired by index with EMPTIES: the view at EMPTIES[i] is the empty view for the list at
     * LISTS[i].
     */
    private static final int[] LISTS = {R.id.favourableListView, R.id.nextCardListView, R.id.timeCardListView,
            R.id.specialClassListView, R.id.privateTeacherListView};
    private static final int[] EMPTIES = {R.id.noData_favourable, R.id.noData_next_card, R.id.noData_time_card,
            R.id.noData_special, R.id.noData_private};

    /** The shop's page as its callers open it, once its five lists are answered. */
    static Activity openShop(String shopId) throws Exception {
        // A plain Activity stands in as the caller, so start() puts the intent it builds in that
        // caller's started-activity queue.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShopDetailMessageActivity.start(caller, shopId, "青柠瑜伽·人民广场店", "img/shop_1.png");
        // The page is built from the exact intent start() produced, so it reads the extras under
        // the keys start() writes.
        final Activity shop = Robolectric.buildActivity(ShopDetailMessageActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // The page is ready when each list either has rows or shows its empty view. A list
                // with no rows whose empty view is still hidden means its answer has not arrived
                // yet.
                for (int i = 0; i < LISTS.length; i++) {
                    if (((ListView) shop.findViewById(LISTS[i])).getAdapter().getCount() == 0
                            && !shop.findViewById(EMPTIES[i]).isShown()) {
                        return false;
                    }
                }
                // Also waits for the latest dialog to close. This relies on the page having shown
                // a dialog, because getLatestDialog() is dereferenced without a check.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return shop;
    }

    private static View row(Activity shop, int listId) {
        ListView list = (ListView) shop.findViewById(listId);
        // Inflates position 0 straight from the adapter with no convertView, so the row can be
        // read even if the ListView has not laid out any children.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void listsTheShopsOffersAndABuyOpensConfirmPayWithTheProduct() throws Exception {
        Activity shop = openShop("1");
        assertEquals("充500元180", text(row(shop, R.id.favourableListView), R.id.recharge_bounds));
        assertEquals("团课20次卡", text(row(shop, R.id.nextCardListView), R.id.card_name));
        assertEquals("团课月卡", text(row(shop, R.id.timeCardListView), R.id.card_name));
        assertEquals("孕产瑜伽精品课8节", text(row(shop, R.id.specialClassListView), R.id.class_name));
        View coach = row(shop, R.id.privateTeacherListView);
        assertEquals("莉莉老师", text(coach, R.id.teacher_name));

        row(shop, R.id.specialClassListView).findViewById(R.id.button_buy_class).performClick();
        // The buy button starts its activity through the application, so the intent is taken from
        // the application's queue, not the shop activity's.
        Intent buy = shadowOf(app).getNextStartedActivity();
        ShopProductItem product = buy.getParcelableExtra("product_info");
        assertEquals("1", product.getShopId());
        assertEquals("6", product.getProduct_id());
        assertEquals(1280, product.getDiscount(), 0);
        // The special class sends type 7, while the coach package further down sends type 0.
        assertEquals(7, buy.getIntExtra("type", -1));
        assertEquals("6", buy.getStringExtra("course_number"));
        assertEquals("90", buy.getStringExtra("useful_time"));
        // Building ConfirmPayActivity from the same intent checks that the payment page reads
        // these extras back.
        Activity confirm = Robolectric.buildActivity(ConfirmPayActivity.class, buy).setup().get();
        assertEquals("孕产瑜伽精品课8节8", text(confirm.getWindow().getDecorView(), R.id.confirm_pay_name));

        // A coach's package on promotion is bought at its promotion price.
        GridView packages = (GridView) coach.findViewById(R.id.teacherExpandListView);
        // Coach packages sit in a GridView nested inside the coach row, and their first cell is
        // inflated the same way as a list row.
        packages.getAdapter().getView(0, null, packages).findViewById(R.id.button_buy).performClick();
        buy = shadowOf(app).getNextStartedActivity();
        product = buy.getParcelableExtra("product_info");
        assertEquals("4", product.getProduct_id());
        assertEquals(2680, product.getDiscount(), 0);
        assertEquals(0, buy.getIntExtra("type", -1));
    }

    @Test
    public void aRecreatedPricesPageKeepsItsShop() throws Exception {
        // The fragment is hosted in a bare FragmentActivity, with commitNow so it is attached
        // before recreate().
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, Fragment_Class_Prices.newInstance("1", "青柠瑜伽·人民广场店", "img/shop_1.png")).commitNow();
        // recreate() throws away the activity and rebuilds the fragment from saved state. The shop
        // id must survive that rebuild for the link below to carry it.
        host.recreate();
        // host.get() is taken again after recreate(), so the click goes to the rebuilt fragment's
        // view.
        click(host.get().findViewById(R.id.next_card_more));
        assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra("shop_id"));
    }

    @Test
    public void aShopTheServerDoesNotKnowShowsNoOffers() throws Exception {
        // The stand-in refuses the shop's products: no data, and the page shows its empty lists.
        Activity shop = openShop("99");
        for (int i = 0; i < LISTS.length; i++) {
            assertFalse(shop.findViewById(LISTS[i]).isShown());
            assertTrue(shop.findViewById(EMPTIES[i]).isShown());
        }
    }
}
