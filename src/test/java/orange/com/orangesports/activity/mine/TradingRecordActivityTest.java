/*
 * Checks the two tabs of the trading record screen. After logging in, the test creates one order
 * for product 2 at shop 1 directly through ApiClient2. The first tab, 待付款, must then list only
 * that unpaid order, and the second, 全部, must list it first, followed by two paid orders. Each
 * tab's rows are read from the ListView inside the fragment that the FragmentPagerAdapter returns
 * for that page.
 */
package orange.com.orangesports.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.helper.api.ApiClient2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports_library.model.OrderModel;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TradingRecordActivityTest extends ScreenTestBase {

    /**
     * Formats each order in a page's list as "title/pay_status" in List.toString form; in the
     * expected values, 0 marks the order created here and 1 marks the two others. It reads the
     * fragment's view, so it only works once that page's view exists.
     */
    private static String rows(FragmentPagerAdapter pages, int page) {
        List<String> rows = new ArrayList<String>();
        ListAdapter list = ((ListView) pages.getItem(page).getView().findViewById(R.id.mine_list)).getAdapter();
        for (int i = 0; i < list.getCount(); i++) {
            OrderModel.DataBean order = (OrderModel.DataBean) list.getItem(i);
            rows.add(order.getTitle() + "/" + order.getPay_status());
        }
        return rows.toString();
    }

    @Test
    public void pendingTabListsTheUnpaidOrderAndAllTabEveryOrder() throws Exception {
        logIn("13800000001");
        Map<String, String> order = new HashMap<String, String>();
        order.put("token", UserManager.getInstance().getToken());
        order.put("product_id", "2");
        order.put("shop_id", "1");
        // Status 0 from the create-order call is taken as success; the expected tab contents count
        // on this being the only unpaid order.
        assertEquals(0, ApiClient2.getApiService().postCreateOrder(order).execute().body().getStatus());

        TradingRecordActivity activity = Robolectric.buildActivity(TradingRecordActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout_record);
        assertEquals("待付款", tabs.getTabAt(0).getText().toString());
        assertEquals("全部", tabs.getTabAt(1).getText().toString());
        final FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager_main)).getAdapter();
        // Both pages load on their own, so both lists are checked together in one condition until
        // each matches, e.g. "[团课月卡/0]" for the pending tab.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return rows(pages, 0).equals("[团课月卡/0]")
                        && rows(pages, 1).equals("[团课月卡/0, 私教体态矫正10节/1, 充1000元送100元/1]");
            }
        }));
    }
}
