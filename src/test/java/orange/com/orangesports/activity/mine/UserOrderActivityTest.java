/*
 * Tests the member's bookings list, which is built after login before each test. Cancelling
 * tomorrow's 哈他瑜伽 booking removes its row and gives the class its place back, and booking it again
 * through the confirm dialog raises the booked count. Rating the finished 阴瑜伽 class in
 * TeacherElavatedActivity and passing the result back reloads the list with that class's button
 * hidden. A refresh answered with status 500 shows the request-error toast. Row views are found
 * with ViewFinder.near, from the class_name text of a given class to another view in the same row.
 */
package orange.com.orangesports.activity.mine;

import static orange.com.orangesports.ViewFinder.near;
import static orange.com.orangesports.ViewFinder.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.android.helper.api.ApiClient2;

import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.teacher.TeacherElavatedActivity;
import orange.com.orangesports_library.model.AllShopClass;
import orange.com.orangesports_library.utils.DateUtils;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Member 1's bookings: 哈他瑜伽 tomorrow (not signed in) and 阴瑜伽 two days ago (signed in, not rated). */
public class UserOrderActivityTest extends ScreenTestBase {
    /**
     * openMyBookings assigns this before every test, so each test starts from a list built after
     * login.
     */
    private UserOrderActivity orders;

    @Before
    public void openMyBookings() throws Exception {
        logIn("13800000001");
        orders = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
    }

    /** Waits until the row of the class has no action button shown (or no row is left). */
    private boolean actionGone(final String className) throws Exception {
        return MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                View button = near(orders.getWindow().getDecorView(), R.id.class_name, className, R.id.action_button);
                return button == null || button.getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void cancellingABookingRemovesItAndFreesThePlace() throws Exception {
        // For a class not yet signed in, the row's action button cancels the booking.
        near(orders, R.id.class_name, "哈他瑜伽", R.id.action_button).performClick();
        assertTrue(actionGone("哈他瑜伽"));
        // Looking up the class_name view beside its own text gives null, so no row for 哈他瑜伽 is
        // left.
        assertEquals(null, near(orders.getWindow().getDecorView(), R.id.class_name, "哈他瑜伽", R.id.class_name));

        // its class, the only one tomorrow at the member's shop, has the place back and is open to book again
        AllShopClass.DataBean.CourseBean course = ApiClient2.getApiService().getAllShopClass(null, UserManager.getInstance().getToken(),
                DateUtils.formatDate(System.currentTimeMillis() + 86400000L), null, null, null, null, null, null)
                .execute().body().getData().getCourse().get(0);
        // course is the first class returned for tomorrow, now plus 86400000 ms (one day)
        // formatted by DateUtils; the expected "哈他瑜伽 2/15 1" joins name, applied/total places and
        // course_status after the cancellation.
        assertEquals("哈他瑜伽 2/15 1", course.getCourse_name() + " " + course.getApply_quantity() + "/"
                + course.getTotal_quantity() + " " + course.getCourse_status());
    }

    @Test
    public void bookingAgainTakesAFurtherPlaceInTheClass() throws Exception {
        // btn_more_appointment books the same class again through a confirmation dialog, whose OK
        // button is waited for before it is clicked.
        near(orders, R.id.class_name, "哈他瑜伽", R.id.btn_more_appointment).performClick();
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok) != null;
            }
        }));
        // Confirming sends the booking; after the success toast, the row's order_number text must
        // read 预约人数：4人.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertTrue(toasted("预约成功"));
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // The constant is compared first, so a null from textOf simply gives false instead
                // of throwing.
                return "预约人数：4人".equals(textOf(near(orders.getWindow().getDecorView(), R.id.class_name, "哈他瑜伽", R.id.order_number)));
            }
        }));
    }

    @Test
    public void evaluatingAFinishedClassReturnsToTheRefreshedList() throws Exception {
        // For a class that is signed in but not rated, the same action button starts the rating
        // screen for a result.
        near(orders, R.id.class_name, "阴瑜伽", R.id.action_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(orders).getNextStartedActivityForResult();
        // receiveResult below matches the result to this started intent, so the request code and
        // apply_id sent here are what the list gets back.
        assertEquals(5, started.requestCode);
        assertEquals("1", started.intent.getStringExtra("apply_id"));

        // The rating screen is built from the very intent the list sent, so it receives apply_id
        // "1".
        TeacherElavatedActivity rate = Robolectric.buildActivity(TeacherElavatedActivity.class, started.intent).setup().get();
        ((RatingBar) rate.findViewById(R.id.elavated_rating)).setRating(4);
        ((EditText) rate.findViewById(R.id.elavated_content)).setText("节奏舒缓，讲解清楚");
        rate.findViewById(R.id.elavated_submit).performClick();
        assertTrue(finishes(rate));

        // back in the list, reloaded: the class is rated, so its evaluate button is gone
        shadowOf(orders).receiveResult(started.intent, shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
        // receiveResult delivers the rating screen's result code and intent to the list as a
        // returning activity result, and the wait covers the reload that follows.
        assertTrue(actionGone("阴瑜伽"));
        // The button must exist but be GONE, so the row is still listed and only its evaluate
        // action is hidden.
        assertEquals(View.GONE, near(orders, R.id.class_name, "阴瑜伽", R.id.action_button).getVisibility());
        // Handling the result also sets RESULT_OK on the list itself for whichever screen started
        // it.
        assertEquals(Activity.RESULT_OK, shadowOf(orders).getResultCode());
    }

    @Test
    public void aRefreshAnsweredWithAnErrorStatusIsReported() throws Exception {
        // failWith is set after the list was built, so it applies to the refresh started next.
        BackendServer.failWith("member/course", 500);
        // onHeaderRefresh is called directly with null in place of the pull view, so the refresh
        // must not depend on that argument.
        orders.onHeaderRefresh(null);
        assertTrue(toasted(orders.getString(R.string.request_error)));
    }
}
