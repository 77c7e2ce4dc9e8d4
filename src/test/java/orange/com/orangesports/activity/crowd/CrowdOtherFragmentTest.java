/*
 * Checks that CrowdOtherFragment shows step 4 of the shared STEPS data, the opening text with a
 * 待完成 status, and keeps it after the host is recreated. It reuses the host and text helpers of
 * CrowdLocationFragmentTest.
 */
package orange.com.orangesports.activity.crowd;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import orange.com.orangesports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CrowdOtherFragmentTest {

    @Test
    public void showsItsStepAlsoWhenRecreated() {
        ActivityController<FragmentActivity> host = CrowdLocationFragmentTest.host(CrowdOtherFragment.newInstance(4, CrowdLocationFragmentTest.STEPS));
        // Recreating the host rebuilds the fragment, so the step must come back from the
        // fragment's saved arguments.
        host.recreate();
        assertEquals("下月开业", CrowdLocationFragmentTest.text(host.get(), R.id.detail_text));
        assertEquals("待完成", CrowdLocationFragmentTest.text(host.get(), R.id.progress_status));
    }
}
