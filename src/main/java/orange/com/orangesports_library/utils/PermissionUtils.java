package orange.com.orangesports_library.utils;

import android.content.pm.PackageManager;

public class PermissionUtils {

    /**
     * True when every requested permission was granted; an empty result (the request was
     * interrupted) counts as not granted.
     */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
