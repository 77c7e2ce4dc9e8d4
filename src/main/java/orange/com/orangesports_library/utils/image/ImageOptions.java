/*
 * Shares one set of Universal Image Loader display options: cache in memory and on disk, and
 * honour EXIF orientation.
 */
package orange.com.orangesports_library.utils.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {

    public static final DisplayImageOptions DEFAULT = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();
}
