/*
 * Checks that saving a private-class photo from its preview puts a copy into the device gallery. A
 * member session opens the home screen, waits for its two-item asana gallery and taps the second
 * image. The preview opens at 2/2, and the test waits for that image's data to load. A fresh media
 * store is installed just before the save, so the single image the save inserts is all it holds.
 */
package orange.com.orangesports.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.MemberSession;
import orange.com.orangesports.R;
import orange.com.orangesports.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveLocalPhotoSwapActivityTest extends MemberSession {

    @Test
    public void savesThePrivateClassPhotoToTheGallery() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The gallery view may not exist at first and fills asynchronously, so the wait also
        // guards against null.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                ViewGroup gallery = (ViewGroup) main.findViewById(R.id.mAsaListView);
                return gallery != null && gallery.getChildCount() == 2;
            }
        }));
        ViewGroup gallery = (ViewGroup) main.findViewById(R.id.mAsaListView);
        // Tapping the second item is what makes the preview open at 2/2 below.
        gallery.getChildAt(1).findViewById(R.id.list_item_iv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        final SaveLocalPhotoSwapActivity swap = Robolectric.buildActivity(SaveLocalPhotoSwapActivity.class, intent)
                .setup().get();
        assertEquals("2/2", ((TextView) swap.findViewById(R.id.photo_text)).getText().toString());
        // The save acts on the shown image, so the test waits until its data has loaded.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return swap.previewList.get(1).isDataLoaded();
            }
        }));

        // Installed only now, so images holds nothing but what the save inserts; the size check
        // expects exactly one.
        DeviceMediaStore mediaStore = DeviceMediaStore.install();
        swap.findViewById(R.id.photo_btn_action).performClick();
        // The save toasts asynchronously, so the test waits for any toast before comparing its
        // text.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        }));
        assertEquals(swap.getString(R.string.utils_image_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(1, mediaStore.images.size());
        Bitmap bitmap = BitmapFactory.decodeFile(mediaStore.images.get(0));
        // The saved file must decode as an image 120 pixels wide.
        assertEquals(120, bitmap.getWidth());
    }
}
