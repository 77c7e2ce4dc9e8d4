/*
 * Checks that the deletable preview removes the image on screen and returns the paths left over.
 * Three paths open at index 2 under request code 9, and the counter reads position over total. Two
 * deletes leave one path. The back button finishes with RESULT_OK and hands the survivors back
 * under "common.def.unique.key".
 */
package orange.com.orangesports.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import orange.com.orangesports.R;

@RunWith(RobolectricTestRunner.class)
public class DeletablePhotoSwapActivityTest {

    @Test
    public void deletesTheShownImagesAndReturnsTheRest() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        // Index 2 opens on the third path, which is why the counter starts at 3/3; the 9 is the
        // request code asserted next.
        BasePhotoSwapActivity.startForResult(caller, DeletablePhotoSwapActivity.class,
                BasePhotoSwapActivity.toPreviewModels(urls), 2, 9);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);
        DeletablePhotoSwapActivity swap = Robolectric.buildActivity(DeletablePhotoSwapActivity.class, started.intent)
                .setup().get();
        TextView count = (TextView) swap.findViewById(R.id.photo_text);
        assertEquals("3/3", count.getText().toString());

        // Deleting the last image moves back onto the one before it.
        swap.findViewById(R.id.photo_btn_action).performClick();
        // Deleting c at index 2 leaves [a, b], and the pager falls back to index 1 (b), shown as
        // 2/2.
        assertEquals("2/2", count.getText().toString());
        assertEquals(1, swap.pager.getCurrentItem());
        // Moving to index 0 makes the second delete remove a, so only b is left: 1/1.
        swap.pager.setCurrentItem(0);
        swap.findViewById(R.id.photo_btn_action).performClick();
        assertEquals("1/1", count.getText().toString());

        swap.findViewById(R.id.photo_btn_back).performClick();
        assertTrue(swap.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(swap).getResultCode());
        // Only the one path that was never deleted comes back, in a list under the shared result
        // key.
        assertEquals(Arrays.asList("/sdcard/b.jpg"),
                shadowOf(swap).getResultIntent().getStringArrayListExtra("common.def.unique.key"));
    }
}
