/*
 * Checks that a crop started through CropLauncher hands back a square cut of a wide image. A plain
 * activity writes a blue 300x200 JPEG and launches the crop for a result. The test builds
 * CropActivity from the captured intent and waits for the crop view to be laid out. It then
 * presses complete and reads the bitmap that the crop leaves in the static
 * ScreenUtils2.croppedBitmap.
 */
package orange.com.orangesports.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;

import com.android.helper.CropLauncher;
import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports_library.utils.ScreenUtils2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @Test
    public void returnsASquareCropOfTheImage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The image is 300 wide and 200 high, so a square result proves the crop cut the width
        // down instead of returning the whole photo.
        File wide = new File(DeviceMediaStore.photo(caller.getCacheDir(), "wide.jpg"));
        CropLauncher.startCropWithSize(caller, Uri.fromFile(wide));
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(103, started.requestCode);
        final CropActivity crop = Robolectric.buildActivity(CropActivity.class, started.intent).setup().get();
        // The crop view gets a width only after layout, so the test polls until the container's
        // first child is a sized CropImageView before it presses complete.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                ViewGroup container = (ViewGroup) crop.findViewById(R.id.container_layout);
                return container.getChildAt(0) instanceof CropImageView && container.getChildAt(0).getWidth() > 0;
            }
        }));

        // croppedBitmap is static and outlives a test, so it is cleared first; a bitmap left from
        // an earlier run cannot then pass the checks below.
        ScreenUtils2.croppedBitmap = null;
        crop.findViewById(R.id.complete).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = ScreenUtils2.croppedBitmap;
        assertTrue(cropped.getWidth() > 100);
        // The ints widen to doubles with a tolerance of 1, so a one-pixel rounding difference
        // between width and height still counts as square.
        assertEquals(cropped.getWidth(), cropped.getHeight(), 1);
        // The centre pixel must stay strongly blue after JPEG encoding and cropping, which shows
        // the crop came from the photo and not from an empty view.
        assertTrue(Color.blue(cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2)) > 200);
    }
}
