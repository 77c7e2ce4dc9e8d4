/*
 * Covers the advert package screens reached from the main screen's carousel for site 1. Each
 * carousel page opens an advert page, which shows either HTML in a WebView or a list of products
 * to buy. The tests click every carousel page and then open two of the resulting intents. They
 * also check how a short promotion title is labelled, and that leaving an advert before it answers
 * does not fail.
 */
package orange.com.orangesports.activity.ygway;

import static orange.com.orangesports.Screens.appear;
import static orange.com.orangesports.Screens.buyAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ListView;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.offline.ConfirmPayActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports_library.model.AdvertPackageModel.DataBean.PrivateCourseBean;
import orange.com.orangesports_library.model.ShopProductItem;

@Config(qualifiers = "w360dp-h2000dp")
public class AdvertPackageActivityTest extends ScreenTestBase {

    @Test
    public void advertTapsOpenTheAdvertPagesAndABuyOpensPaymentAtTheChosenShop() throws Exception {
        // Sets the static siteId before MainActivity is built, so the carousel loads site 1's
        // adverts.
        MainActivity.siteId = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup pager = (ViewGroup) main.findViewById(R.id.pager_background);
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the carousel to hold exactly three pages.
                return pager.getChildCount() == 3;
            }
        }));
        // The yoga-way tab's carousel has a page per advert of the site: the advert pages it opens, by id.
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Each key is the short class name followed by the advert id, e.g.
            // ".activity.ygway.AdvertPackageActivity" + "3". Two pages that open the same advert
            // would share a key.
            opened.put(intent.getComponent().getShortClassName() + intent.getStringExtra("advert_id"), intent);
        }

        // Advert 3 is an HTML advert, so its text is read from the WebView's last loaded data.
        AdvertPackageActivity html = Robolectric.buildActivity(AdvertPackageActivity.class, opened.get(".activity.ygway.AdvertPackageActivity3")).setup().get();
        final WebView web = (WebView) html.findViewById(R.id.mWebView);
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        }));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每月8日到店上课双倍积分"));

        // Advert 1 lists packages and courses with their prices.
        AdvertPackageActivity page = Robolectric.buildActivity(AdvertPackageActivity.class, opened.get(".activity.ygway.AdvertPackageActivity1")).setup().get();
        assertTrue(appear(page, "私教体态矫正10节", "¥2680", "空中瑜伽私教5节", "孕产瑜伽精品课8节", "¥1280"));
        // Clicks the second row's buy button, taken from the laid-out children, which the tall
        // screen provides.
        click(((ListView) page.findViewById(R.id.mPrivateExpandListView)).getChildAt(1).findViewById(R.id.button_buy));
        // Choosing shop index 1 yields shop id 1 and the promotion-free price of 1800.
        Intent pay = buyAt(page, 1);
        assertEquals(ConfirmPayActivity.class.getName(), pay.getComponent().getClassName());
        ShopProductItem item = pay.getParcelableExtra("product_info");
        assertEquals("5", item.getProduct_id());
        assertEquals("1", item.getShopId());
        assertEquals(1800, item.getDiscount(), 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aShortPromotionTitleFitsTheLabel() throws Exception {
        AdvertPackageActivity page = Robolectric.buildActivity(AdvertPackageActivity.class,
                AdvertPackageActivity.createIntent(RuntimeEnvironment.getApplication(), "1", "1")).setup().get();
        assertTrue(appear(page, "私教体态矫正10节"));
        ListView list = (ListView) page.findViewById(R.id.mPrivateExpandListView);
        // Builds a course with promotion_status 1 and one short-titled promotion through Gson,
        // using the same JSON keys as the server's answer.
        PrivateCourseBean course = new Gson().fromJson("{\"product_name\": \"私教5节\", \"price\": \"900\", \"promotion_status\": 1,"
                + " \"promotion\": [{\"promotion_title\": \"特惠\", \"promotion_price\": \"800\"}]}", PrivateCourseBean.class);
        ((CommonAdapter2<PrivateCourseBean>) list.getAdapter()).setData(Collections.singletonList(course), true);
        // The label holds the promotion title followed by a newline.
        assertEquals("特惠\n", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.discounts_label)).getText().toString());
    }

    @Test
    public void leavingTheAdvertBeforeItAnswers() throws Exception {
        // The advert page goes from setup to destroy while its answer is held back, and the test
        // passes if that teardown does not throw.
        holdingTheAnswers(new Runnable() {
            public void run() {
                Robolectric.buildActivity(AdvertPackageActivity.class, AdvertPackageActivity.createIntent(
                        RuntimeEnvironment.getApplication(), "1", "1")).setup().pause().stop().destroy();
            }
        });
    }
}
