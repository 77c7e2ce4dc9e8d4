/*
 * Robolectric tests of CommonHotPrivateClassDetailActivity, opened with the label "精品私教" and
 * detail_type 2. The first test reads the listed product, taps buy, picks a shop through buyAt and
 * checks the ShopProductItem and validity passed to ConfirmPayActivity. The second swaps the
 * list's data for a promoted product by reaching the private adapter through reflection, and
 * checks that the promotion title, promoted price and original price all show.
 */
package orange.com.orangesports.main.privateclass;

import static orange.com.orangesports.Screens.appear;
import static orange.com.orangesports.Screens.buyAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.offline.ConfirmPayActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports_library.model.HotPrivateModel;
import orange.com.orangesports_library.model.ShopProductItem;

public class CommonHotPrivateClassDetailActivityTest extends ScreenTestBase {

    @Test
    public void listsTheFeaturedProductsOfATypeAndBuysOneAtTheChosenShop() throws Exception {
        CommonHotPrivateClassDetailActivity list = open();
        // The label extra from open() comes back as the header, next to the product, coach,
        // session count and price.
        assertTrue(appear(list, "精品私教", "空中瑜伽私教5节", "阿杰老师", "5节", "¥1800"));

        click(list.findViewById(R.id.button_buy));
        // buyAt picks the shop at index 1 and returns the intent that was started; that shop's id
        // comes back as "1".
        Intent pay = buyAt(list, 1);
        assertEquals(ConfirmPayActivity.class.getName(), pay.getComponent().getClassName());
        ShopProductItem item = pay.getParcelableExtra("product_info");
        assertEquals("1", item.getShopId());
        // The name sent to payment is the product name followed by "5次私教".
        assertEquals("空中瑜伽私教5节5次私教", item.getProduct_name());
        // A delta of 0 means the discount must be exactly 1800.
        assertEquals(1800, item.getDiscount(), 0);
        assertEquals("90", pay.getStringExtra("useful_time"));
    }

    @Test
    public void aPromotionWithATwoCharacterTitleShowsItWhole() throws Exception {
        CommonHotPrivateClassDetailActivity list = open();
        assertTrue(appear(list, "空中瑜伽私教5节"));
        // Gson builds a product with promotion_status 1 and one promotion whose title, "特惠", is
        // only two characters long.
        HotPrivateModel.DataBean.ProductBean product = new Gson().fromJson("{\"product_name\":\"孕产私教8节\",\"price\":\"3200\","
                + "\"useful_times\":\"8\",\"promotion_status\":1,\"promotion\":[{\"promotion_title\":\"特惠\",\"promotion_price\":\"2990\"}]}",
                HotPrivateModel.DataBean.ProductBean.class);
        // Reflection on the field name productAdapter: renaming that field makes this throw
        // NoSuchFieldException.
        Field products = CommonHotPrivateClassDetailActivity.class.getDeclaredField("productAdapter");
        products.setAccessible(true);
        ((CommonAdapter2<HotPrivateModel.DataBean.ProductBean>) products.get(list)).setData(Collections.singletonList(product), true);
        // Both prices show: the promotion's 2990 and the original 3200.
        assertTrue(appear(list, "孕产私教8节", "特惠", "¥2990", "¥3200"));
    }

    private static CommonHotPrivateClassDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonHotPrivateClassDetailActivity.class);
        intent.putExtra("label", "精品私教");
        // detail_type 2 selects which kind of featured product the screen lists.
        intent.putExtra("detail_type", 2);
        return Robolectric.buildActivity(CommonHotPrivateClassDetailActivity.class, intent).setup().get();
    }
}
