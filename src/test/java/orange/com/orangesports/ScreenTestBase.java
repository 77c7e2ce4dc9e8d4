package orange.com.orangesports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.helper.api.ApiClient2;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * Base of the screen tests: the backend stand-in from a clean seed and an empty session for each
 * test, a member logged in through the stand-in, a click that lets ButterKnife's debouncer re-arm,
 * the screen a click started, and waits for the app's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        // UserManager is a singleton that would keep the previous test's preferences.
        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Logs the member in through member/login and keeps token, flag and profile as the app does. */
    protected static void logIn(String mobile) throws Exception {
        RestApiService api = ApiClient2.getApiService();
        String token = api.memberPasswordLogin(mobile, "123456").execute().body().getToken();
        UserManager.getInstance().saveToken(token);
        UserManager.getInstance().setLogin(true);
        UserManager.getInstance().saveUser(api.getUserInfo(token).execute().body().getData());
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity that from started last, which must be of the type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /** Waits until the view's text starts with start. */
    protected static boolean shows(final TextView view, final String start) throws Exception {
        return MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return view.getText().toString().startsWith(start);
            }
        });
    }

    protected static boolean finishes(final Activity activity) throws Exception {
        return MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Runs the steps while the stand-in holds its answers, then lets every answer arrive. */
    protected static void holdingTheAnswers(Runnable steps) throws Exception {
        synchronized (BackendServer.class) {
            steps.run();
        }
        // The stand-in answers in turn: once this is answered, so are the requests made before it.
        ApiClient2.getApiService().getCitySity().execute();
        final long end = System.currentTimeMillis() + 500;
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    protected static boolean toasted(final String text) throws Exception {
        return MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
