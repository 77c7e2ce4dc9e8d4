/*
 * Reads the screen's width and height in pixels from the resources' display metrics and returns
 * them together in one Point.
 */
package orange.com.orangesports_library.utils.display;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtils {

    /**
     * The screen size in pixels.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
