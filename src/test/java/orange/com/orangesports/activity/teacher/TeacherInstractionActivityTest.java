/*
 * Tests the coach detail page for a logged-in member: its courses, evaluations and packages, and
 * buying a package. coachPage logs in as member 1 before opening the page, so every test runs with
 * a session. A buy goes through the shared buyAt helper to ConfirmPayActivity. An order placed at
 * list price is then read back from the order list service.
 */
package orange.com.orangesports.activity.teacher;

import static orange.com.orangesports.Screens.appear;
import static orange.com.orangesports.Screens.buyAt;
import static orange.com.orangesports.ViewFinder.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.helper.api.ApiClient2;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.offline.ConfirmPayActivity;
import orange.com.orangesports_library.model.OrderModel;
import orange.com.orangesports_library.model.ShopProductItem;
import orange.com.orangesports_library.utils.UserManager;

@Config(qualifiers = "w360dp-h2000dp")
public class TeacherInstractionActivityTest extends ScreenTestBase {

    /**
     * Logs in first, so calls that need the member's token succeed.
     */
    private static TeacherInstractionActivity coachPage(String coachId) throws Exception {
        logIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInstractionActivity.class);
        intent.putExtra("map_coachid", coachId);
        return Robolectric.buildActivity(TeacherInstractionActivity.class, intent).setup().get();
    }

    @Test
    public void showsCoursesAndEvaluationsAndBuysAPackageAtTheChosenShop() throws Exception {
        TeacherInstractionActivity page = coachPage("2");
        assertTrue(appear(page, "阿杰老师", "空中瑜伽", "力量瑜伽", "评价(1)", "匿名用户", "空中瑜伽很有趣。", "空中瑜伽私教5节"));

        click(page.findViewById(R.id.item_pch_btn_buy));
        // The buy first offers a choice of shop, and buyAt picks index 1, which yields shop id 1
        // in the product.
        Intent pay = buyAt(page, 1);
        assertEquals(ConfirmPayActivity.class.getName(), pay.getComponent().getClassName());
        ShopProductItem item = pay.getParcelableExtra("product_info");
        assertEquals("1", item.getShopId());
        assertEquals("5", item.getProduct_id());
        // The discount field carries the price charged, 1800 for this package.
        assertEquals(1800, item.getDiscount(), 0);
        assertEquals(0, pay.getIntExtra("type", -1));
        assertEquals("90", pay.getStringExtra("useful_time"));
    }

    /** 孕产私教8节 lists 3200 with a promotion of 2990 whose status 2 is not running. */
    @Test
    public void aPromotionNotRunningIsChargedTheListPrice() throws Exception {
        TeacherInstractionActivity page = coachPage("4");
        assertTrue(appear(page, "孕产私教8节"));
        click(page.findViewById(R.id.item_pch_btn_buy));
        ConfirmPayActivity pay = Robolectric.buildActivity(ConfirmPayActivity.class, buyAt(page, 0)).setup().get();
        // With the promotion not running, the page shows the list price, 3200 formatted to two
        // decimals.
        assertEquals("¥3200.00", textOf(pay.findViewById(R.id.confirm_pay_price)));
        click(pay.findViewById(R.id.confirm_pay_btn));
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Passes once the order list, queried with the same arguments as below, has at
                // least one entry.
                return !ApiClient2.getApiService().getOrderList(UserManager.getInstance().getToken(), "0", "0", "10")
                        .execute().body().getData().isEmpty();
            }
        }));
        OrderModel.DataBean order = ApiClient2.getApiService().getOrderList(UserManager.getInstance().getToken(), "0", "0", "10")
                .execute().body().getData().get(0);
        // The first order's title and fee must match the package name and its list price, not the
        // promotion price.
        assertEquals("孕产私教8节 3200.00", order.getTitle() + " " + order.getFee());
    }

    @Test
    public void itsRowsOpenTheCoachCoursesAndEvaluations() throws Exception {
        TeacherInstractionActivity page = coachPage("2");
        assertTrue(appear(page, "空中瑜伽很有趣。"));
        // The team row and the evaluate row each open TeacherTeamEvalateActivity, showing courses
        // and evaluations respectively.
        click(page.findViewById(R.id.teacher_ll_team));
        assertTrue(appear(next(page, TeacherTeamEvalateActivity.class), "团课", "空中瑜伽", "力量瑜伽"));
        click(page.findViewById(R.id.teacher_ll_evaluate));
        assertTrue(appear(next(page, TeacherTeamEvalateActivity.class), "评价", "匿名用户", "空中瑜伽很有趣。"));
    }
}
