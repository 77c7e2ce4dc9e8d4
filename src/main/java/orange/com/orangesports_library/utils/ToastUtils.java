/*
 * Shows short toasts from a string, a string resource or the network-error resource, using the
 * application context so that no activity is needed.
 */
package orange.com.orangesports_library.utils;

import android.widget.Toast;

import orange.com.orangesports.R;
import orange.com.orangesports.application.BaseApplication;

public class ToastUtils {

    public static void show(String text) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(BaseApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showNetworkError() {
        show(R.string.utils_network_error);
    }
}
