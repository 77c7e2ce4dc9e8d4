package orange.com.orangesports_library.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import orange.com.orangesports_library.utils.image.ImageOptions;

public class ImageLoader2 {

    /**
     * Loads the image at url into imageView, cached in memory and on disk.
     */
    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.DEFAULT);
    }
}
