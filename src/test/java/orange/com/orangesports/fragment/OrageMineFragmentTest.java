/*
 * Hosts the mine page fragment in a bare FragmentActivity and follows its partner button. A
 * partner reaches StockholdersActivity, whose pager holds two Fragment_pay_out lists. A member who
 * is no partner reaches UserNotPartnerActivity. titles reads the PartnerPayModel.DataBean titles
 * from a page's list adapter, and listed waits until both pages hold the same count. Other tests
 * recreate the partner space and a lone expense list. Another rebuilds the mine page's view twice,
 * and a nickname change broadcast must still refresh it.
 */
package orange.com.orangesports.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import orange.com.orangesports.activity.mine.StockholdersActivity;
import orange.com.orangesports.activity.mine.UserNotPartnerActivity;
import orange.com.orangesports_library.model.PartnerPayModel;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The older mine page, hosted, opens the partner space or the not-a-partner page. */
public class OrageMineFragmentTest extends ScreenTestBase {

    /**
     * Logs in and hosts the mine page. It waits for the nickname so the profile is known to have
     * loaded before the partner button is clicked. The host is returned so that next can take the
     * activity it started.
     */
    private static FragmentActivity tapPartnerEntry(String mobile, String nickName) throws Exception {
        logIn(mobile);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrageMineFragment()).commitNow();
        assertTrue(shows(text(host, R.id.userName), nickName));
        click(host.findViewById(R.id.share_holder_button));
        return host;
    }

    private static List<String> titles(FragmentPagerAdapter pages, int page) {
        return titles(pages.getItem(page));
    }

    private static List<String> titles(Fragment page) {
        List<String> titles = new ArrayList<String>();
        // The page must already have its view, or getView returns null; the list is read through
        // its adapter, not its children.
        ListAdapter list = ((ListView) page.getView().findViewById(R.id.mPindHeadListView)).getAdapter();
        for (int i = 0; i < list.getCount(); i++) {
            // Items of other types in the adapter are left out, so the count is of records only.
            if (list.getItem(i) instanceof PartnerPayModel.DataBean) {
                titles.add(((PartnerPayModel.DataBean) list.getItem(i)).getTitle());
            }
        }
        return titles;
    }

    private static boolean listed(final FragmentPagerAdapter pages, final int count) throws Exception {
        return MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // Both pages must hold count records at the same time: 10 after the first load and
                // 11 after a footer refresh on each.
                return titles(pages, 0).size() == count && titles(pages, 1).size() == count;
            }
        });
    }

    @Test
    public void aPartnerGetsThePartnerSpaceWhoseListsPageOn() throws Exception {
        StockholdersActivity stock = next(tapPartnerEntry("13800000001", "小柠"), StockholdersActivity.class);
        ViewPager pager = (ViewPager) stock.findViewById(R.id.mViewPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertTrue(listed(pages, 10));
        assertEquals("股东：张小柠", text(stock, R.id.stock_name).getText().toString());
        assertEquals("¥12780.00", text(stock, R.id.in_come_money).getText().toString());
        assertEquals("¥31700.00", text(stock, R.id.pay_out_money).getText().toString());
        assertEquals("空调清洗", titles(pages, 1).get(0));

        // Pulling up each list brings its second page, with the oldest record.
        ((Fragment_pay_out) pages.getItem(0)).onFooterRefresh(null);
        ((Fragment_pay_out) pages.getItem(1)).onFooterRefresh(null);
        assertTrue(listed(pages, 11));
        assertEquals("团课20次卡", titles(pages, 0).get(10));
        assertEquals("房租", titles(pages, 1).get(10));

        click(stock.findViewById(R.id.pay_out_button));
        // The pay-out button switches the pager to page 1, the expense list.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void thePartnerSpaceListsAgainAfterARotation() throws Exception {
        logIn("13800000001");
        ActivityController<StockholdersActivity> stock = Robolectric.buildActivity(StockholdersActivity.class).setup();
        // The recreate comes straight after setup, so the new instance must start its own loads
        // and fill both lists.
        stock.recreate();
        ViewPager pager = (ViewPager) stock.get().findViewById(R.id.mViewPager);
        assertTrue(listed((FragmentPagerAdapter) pager.getAdapter(), 10));
    }

    @Test
    public void aRecreatedExpenseListStillListsExpenses() throws Exception {
        logIn("13800000001");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, Fragment_pay_out.newInstance("expend")).commitNow();
        // Recreated, as on a rotation.
        host.recreate();
        // After recreate, the restored fragment is taken from the manager, because the one added
        // before belongs to the old instance.
        final Fragment_pay_out expend = (Fragment_pay_out) host.get().getSupportFragmentManager().getFragments().get(0);
        // The partner id "1" is handed over by hand, and only then can the list reach 10 titles.
        expend.setPartnerId(host.get(), "1");
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return titles(expend).size() == 10;
            }
        }));
        assertEquals("空调清洗", titles(expend).get(0));
    }

    @Test
    public void theMinePageStillRefreshesAfterItsViewIsRebuiltTwice() throws Exception {
        logIn("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrageMineFragment mine = new OrageMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertTrue(shows(text(host, R.id.userName), "小柠"));
        // Detached and attached again, as a pager or the back stack does.
        for (int i = 0; i < 2; i++) {
            // Each pass detaches the fragment and attaches it again, rebuilding its view; it runs
            // twice.
            host.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
            host.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        }
        // The rebuilt view's own answer comes first, so it cannot land after the edited one.
        assertTrue(shows(text(host, R.id.userName), "小柠"));
        // The profile page saves a new nickname and sends this broadcast.
        Map<String, String> edit = new HashMap<String, String>();
        edit.put("token", UserManager.getInstance().getToken());
        edit.put("nick_name", "柠檬");
        // The nickname is saved through the API and execute waits for the answer, so the server
        // already holds "柠檬" before the broadcast.
        ApiClient2.getApiService().updateUserInfo(edit).execute();
        host.sendBroadcast(new Intent("refresh_me_fragment"));
        // The broadcast must reach the rebuilt page and reload the name even after the two
        // rebuilds.
        assertTrue(shows(text(host, R.id.userName), "柠檬"));
    }

    @Test
    public void aMemberWhoIsNoPartnerGetsTheNotAPartnerPage() throws Exception {
        UserNotPartnerActivity page = next(tapPartnerEntry("13800000002", "青青"), UserNotPartnerActivity.class);
        click(page.findViewById(R.id.finishButton));
        // The finish button closes the page that tells a member they are not a partner.
        assertTrue(page.isFinishing());
    }
}
