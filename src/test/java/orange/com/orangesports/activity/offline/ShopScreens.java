/*
 * Base class for the shop screen tests. Before each test it grants both location permissions and
 * logs the user out, so every test starts without a session. It also holds the application for
 * reading started activities and gives a helper that reads a TextView's text by id.
 */
package orange.com.orangesports.activity.offline;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The shop screens' tests: the backend stand-in from a clean seed, location allowed, logged out. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopScreens extends ScreenTestBase {
    /**
     * Set before each test and used by subclasses to read activities and popups started through
     * the application.
     */
    protected Application app;

    @Before
    public void allowLocation() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Logging out here resets state that tests such as the map login test change.
        UserManager.getInstance().logout();
    }

    static String text(View view, int id) {
        // Throws if the id is missing under view or if it is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
