package orange.com.orangesports.main.privateclass;

import static orange.com.orangesports.Screens.appear;
import static orange.com.orangesports.Screens.buyAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.offline.ConfirmPayActivity;
import orange.com.orangesports_library.model.ShopProductItem;

public class CommonHotPrivateClassDetailActivityTest extends ScreenTestBase {

    @Test
    public void listsTheFeaturedProductsOfATypeAndBuysOneAtTheChosenShop() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonHotPrivateClassDetailActivity.class);
        intent.putExtra("label", "精品私教");
        intent.putExtra("detail_type", 2);
        CommonHotPrivateClassDetailActivity list = Robolectric.buildActivity(CommonHotPrivateClassDetailActivity.class, intent).setup().get();
        assertTrue(appear(list, "精品私教", "空中瑜伽私教5节", "阿杰老师", "5节", "¥1800"));

        click(list.findViewById(R.id.button_buy));
        Intent pay = buyAt(list, 1);
        assertEquals(ConfirmPayActivity.class.getName(), pay.getComponent().getClassName());
        ShopProductItem item = pay.getParcelableExtra("product_info");
        assertEquals("1", item.getShopId());
        assertEquals("空中瑜伽私教5节5次私教", item.getProduct_name());
        assertEquals(1800, item.getDiscount(), 0);
        assertEquals("90", pay.getStringExtra("useful_time"));
    }
}
