/*
 * Checks BitmapCache against files in its cache folder, and the image loader that reads from it.
 * NATIVE graphics mode gives bitmaps real pixels, so a colour written is read back.
 */
package com.android.helper.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapCacheTest {

    @Test
    public void fallsBackToTheResourceWhenTheCachedFileIsNoImage() throws Exception {
        // The test writes straight to the file that key 77 is read from; bytes that are no image
        // make the decode fail.
        FileOutputStream out = new FileOutputStream(new File(BitmapCache.cacheFolder, "77.jpg"));
        out.write("not an image".getBytes("UTF-8"));
        out.close();

        assertNull(BitmapCache.getInstance().load(77));
        // The resource fallback applies when the file exists but cannot be decoded; key 78 has no
        // file at all and still yields null, so the fallback does not cover a missing file.
        assertNotNull(BitmapCache.getInstance().loadWithFallback(77, com.example.calendar.R.mipmap.ic_index));
        assertNull(BitmapCache.getInstance().loadWithFallback(78, com.example.calendar.R.mipmap.ic_index));
    }

    @Test
    public void imageViewLoaderShowsTheCachedImage() throws Exception {
        String url = "http://127.0.0.1:8089/images/coach.jpg";
        Bitmap cached = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        cached.eraseColor(Color.RED);
        // The bitmap is stored under the URL's hashCode, the key showCachedImage must derive from
        // the same URL to find it.
        BitmapCache.getInstance().save(url.hashCode(), cached);

        final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageViewLoader.showCachedImage(url, view);
        // The image reaches the view by way of the main looper, so the looper is run until a
        // drawable appears.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return view.getDrawable() != null;
            }
        }));
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(12, shown.getWidth());
        assertEquals(8, shown.getHeight());
        // A threshold instead of exactly 255 leaves room for any loss in storing the bitmap.
        assertTrue(Color.red(shown.getPixel(5, 5)) > 240);
    }
}
