/*
 * Inserts a bitmap into the media store's images and toasts success or failure.
 */
package orange.com.orangesports_library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import orange.com.orangesports.R;

/**
 * Saves a previewed image into the gallery.
 */
public class BitmapSaver {

    public void save(Bitmap bitmap, Context context) {
        // Titles come from the current time in milliseconds, so two saves in the same millisecond
        // share a title.
        String title = "IMG_" + System.currentTimeMillis();
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);
        // A null URI from insertImage means the insert failed.
        Toast.makeText(context, uri != null ? R.string.utils_image_saved : R.string.utils_image_save_failed, Toast.LENGTH_SHORT).show();
    }
}
