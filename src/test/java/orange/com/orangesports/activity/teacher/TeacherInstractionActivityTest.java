package orange.com.orangesports.activity.teacher;

import static orange.com.orangesports.Screens.appear;
import static orange.com.orangesports.Screens.buyAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.offline.ConfirmPayActivity;
import orange.com.orangesports_library.model.ShopProductItem;

@Config(qualifiers = "w360dp-h2000dp")
public class TeacherInstractionActivityTest extends ScreenTestBase {

    private static TeacherInstractionActivity coachPage() throws Exception {
        logIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInstractionActivity.class);
        intent.putExtra("map_coachid", "2");
        return Robolectric.buildActivity(TeacherInstractionActivity.class, intent).setup().get();
    }

    @Test
    public void showsCoursesAndEvaluationsAndBuysAPackageAtTheChosenShop() throws Exception {
        TeacherInstractionActivity page = coachPage();
        assertTrue(appear(page, "阿杰老师", "空中瑜伽", "力量瑜伽", "评价(1)", "匿名用户", "空中瑜伽很有趣。", "空中瑜伽私教5节"));

        click(page.findViewById(R.id.item_pch_btn_buy));
        Intent pay = buyAt(page, 1);
        assertEquals(ConfirmPayActivity.class.getName(), pay.getComponent().getClassName());
        ShopProductItem item = pay.getParcelableExtra("product_info");
        assertEquals("1", item.getShopId());
        assertEquals("5", item.getProduct_id());
        assertEquals(1800, item.getDiscount(), 0);
        assertEquals(0, pay.getIntExtra("type", -1));
        assertEquals("90", pay.getStringExtra("useful_time"));
    }

    @Test
    public void itsRowsOpenTheCoachCoursesAndEvaluations() throws Exception {
        TeacherInstractionActivity page = coachPage();
        assertTrue(appear(page, "空中瑜伽很有趣。"));
        click(page.findViewById(R.id.teacher_ll_team));
        assertTrue(appear(next(page, TeacherTeamEvalateActivity.class), "团课", "空中瑜伽", "力量瑜伽"));
        click(page.findViewById(R.id.teacher_ll_evaluate));
        assertTrue(appear(next(page, TeacherTeamEvalateActivity.class), "评价", "匿名用户", "空中瑜伽很有趣。"));
    }
}
