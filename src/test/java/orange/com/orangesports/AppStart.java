/*
 * Runs one app screen end to end for inspection: the server listens on the port the app itself
 * calls, the activity is built from an intent assembled from system properties, and after a wait
 * its texts and a drawing of the decor view are written out. The server is stopped in a finally
 * block, so a failure still frees its port.
 */
package orange.com.orangesports;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.BackendServer;

/**
 * The start: runs the backend stand-in, starts the launcher activity (or the one that
 * -Dactivity names, with the string extras of -Dextras=key=value,key=value) with the manifest's
 * Application, lets the main looper run until the first answers are in, prints the visible texts
 * and writes a PNG of the screen to target/screen.png. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Taking the port from api_base_url puts the server where the app's requests go; a URL
        // with no explicit port gives -1.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        BackendServer server = BackendServer.start(port);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                    Class.forName(System.getProperty("activity", "orange.com.orangesports.activity.MainActivity")));
            // An empty property splits to one empty string, skipped like any piece without '=';
            // the key ends at the first '=', so a=b=c gives key a and value b=c.
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // The wait property is in milliseconds, but MainLooper.until gives up after about 10
            // s, so longer waits are cut short there; its result is ignored.
            final long end = System.currentTimeMillis() + Long.getLong("wait", 3000);
            MainLooper.until(new Callable<Boolean>() {
                public Boolean call() {
                    return System.currentTimeMillis() > end;
                }
            });
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + type.getName());
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            FileOutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("== screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        // Only non-empty texts print, and a view that is not shown returns before its children, so
        // nothing under a hidden parent prints.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
