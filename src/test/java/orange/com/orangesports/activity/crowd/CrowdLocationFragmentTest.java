/*
 * Tests CrowdLocationFragment, which shows one step of a shop's progress from a DataBean parsed
 * from JSON. Step 1 shows the address with a completed status and no tag. Step 2 shows the shop
 * name followed by 店长, plus a tag that opens ShopMangerInfoActivity with the manager id. The host
 * and text helpers and STEPS are shared with CrowdOtherFragmentTest.
 */
package orange.com.orangesports.activity.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.Gson;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.offline.ShopMangerInfoActivity;
import orange.com.orangesports_library.model.CrowdDetialModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CrowdLocationFragmentTest {
    /**
     * With progress at 3, step 1 reads 已完成 here and step 4 reads 待完成 in CrowdOtherFragmentTest.
     */
    static final CrowdDetialModel.DataBean STEPS = new Gson().fromJson("{\"address_content\":\"南京西路100号\","
            + "\"manager_id\":\"1\",\"shop_name\":\"人民广场\",\"progress\":3,\"opening\":\"下月开业\"}", CrowdDetialModel.DataBean.class);

    /**
     * The host is themed after setup, and commitNow adds the fragment synchronously, so its views
     * can be found as soon as this returns.
     */
    static ActivityController<FragmentActivity> host(android.support.v4.app.Fragment fragment) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().setTheme(R.style.AppTheme);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAddressOrTheManagerStepAlsoWhenRecreated() {
        ActivityController<FragmentActivity> host = host(CrowdLocationFragment.newInstance(1, STEPS));
        // Recreated, as on a rotation, it shows the same step.
        host.recreate();
        assertEquals("南京西路100号", text(host.get(), R.id.address_content));
        assertEquals("已完成", text(host.get(), R.id.progress_status));
        // On the address step the tag that links to the manager is not shown.
        assertFalse(host.get().findViewById(R.id.address_tag).isShown());

        host = host(CrowdLocationFragment.newInstance(2, STEPS));
        // Step 2 uses shop_name from STEPS with 店长 appended, and its tag becomes visible.
        assertEquals("人民广场店长", text(host.get(), R.id.address_content));
        assertTrue(host.get().findViewById(R.id.address_tag).isShown());
        host.get().findViewById(R.id.address_tag).performClick();
        Intent manager = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ShopMangerInfoActivity.class.getName(), manager.getComponent().getClassName());
        // The started intent carries manager_id from STEPS as a string.
        assertEquals("1", manager.getStringExtra("manager_id"));
    }
}
