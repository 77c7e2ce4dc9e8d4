package orange.com.orangesports_library.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import orange.com.orangesports.R;
import orange.com.orangesports.application.BaseApplication;
import orange.com.orangesports_library.utils.image.ImageOptions;

/**
 * Screen sizes and the image URIs handed to the image loader.
 */
public class ScreenUtils2 {

    public static DisplayImageOptions imageOptions = ImageOptions.DEFAULT;

    /**
     * The last crop result of CropActivity, read by the screen that started it.
     */
    public static Bitmap croppedBitmap;

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A file-system path as a file:// URI; a path that already has a scheme is returned as it is.
     */
    public static String toLocalUri(String path) {
        return path.contains("://") ? path : "file://" + path;
    }

    /**
     * Any image path as a loadable URI: URIs stay, file paths become file:// URIs and paths
     * relative to the server are put on its host.
     */
    public static String toImageUri(String path) {
        if (path.contains("://")) {
            return normalizeUrl(path);
        }
        if (isLocalPath(path)) {
            return toLocalUri(path);
        }
        return buildUrl(path);
    }

    public static boolean isLocalPath(String path) {
        return path.startsWith("/") || path.startsWith("file://");
    }

    public static boolean isAbsoluteUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static String normalizeUrl(String url) {
        return url.trim().replace('\\', '/').replace(" ", "%20");
    }

    /**
     * A path relative to the server put on the server's host.
     */
    public static String buildUrl(String relative) {
        String host = BaseApplication.getContext().getString(R.string.api_base_url);
        if (host.endsWith("/") && relative.startsWith("/")) {
            relative = relative.substring(1);
        } else if (!host.endsWith("/") && !relative.startsWith("/")) {
            host = host + "/";
        }
        return normalizeUrl(host + relative);
    }
}
