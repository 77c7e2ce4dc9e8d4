/*
 * Opens the member service agreement screen on a fixed 1080 px wide screen and checks two things:
 * the agreement image fills the full width at its own aspect ratio, and a back-to-top button
 * appears once the page is scrolled and hides again after it returns the scroll to zero.
 */
package orange.com.orangesports.activity.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import orange.com.orangesports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The xxhdpi qualifier gives 3 px per dp, so 360dp by 640dp is a 1080 by 1920 px screen, and the
 * size checks below are in pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MemberServiceProcotolActivityTest {

    @Test
    public void showsTheWholeAgreementImageWithABackToTopButtonPastTheFirstScreens() {
        MemberServiceProcotolActivity activity = Robolectric.buildActivity(MemberServiceProcotolActivity.class).setup().get();
        View content = activity.findViewById(R.id.content);
        // The 720 x 2400 asset, as wide as the screen and as tall as its shape makes it.
        assertEquals(1080, content.getWidth());
        // The 720 px wide asset is scaled by 1080 / 720 = 1.5, so its 2400 px height becomes 3600
        // px.
        assertEquals(3600, content.getHeight());

        View top = activity.findViewById(R.id.image);
        View scroll = activity.findViewById(R.id.scrollview);
        scroll.scrollTo(0, 1500);
        // Running the main looper's queued tasks lets the activity react to the scroll before the
        // button's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top.isShown());

        // The click alone has to bring the scroll view back to 0 and hide the button; the looper
        // is drained again so any posted work finishes first.
        top.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, scroll.getScrollY());
        assertFalse(top.isShown());
    }
}
