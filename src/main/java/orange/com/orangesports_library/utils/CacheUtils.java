package orange.com.orangesports_library.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

public class CacheUtils {

    /**
     * Clears the image loader's memory and disk caches.
     */
    public static void clear() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }
}
