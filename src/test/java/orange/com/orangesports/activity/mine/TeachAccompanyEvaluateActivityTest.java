/*
 * Drives the evaluation form for course 6. Text that is too short is refused with a toast and the
 * screen stays open; longer text is sent, the screen finishes with RESULT_OK, and a second
 * evaluation of the same course, posted directly through ApiClient2, is answered with 您已评价过该课程. A
 * second test makes the evaluation path fail with status 500 and expects the failure toast while
 * the form stays open.
 */
package orange.com.orangesports.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.helper.api.ApiClient2;

import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Nothing starts this screen, so it is built directly. */
public class TeachAccompanyEvaluateActivityTest extends ScreenTestBase {

    @Test
    public void refusesAShortEvaluationAndSendsALongerOne() throws Exception {
        logIn("13800000001");
        // The course id goes in as the "course_id" extra; the later direct post uses the same "6",
        // so both name one course.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachAccompanyEvaluateActivity.class).putExtra("course_id", "6");
        Activity activity = Robolectric.buildActivity(TeachAccompanyEvaluateActivity.class, intent).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.edit_input);
        // Two characters, fewer than the ten the toast asks for, so nothing is sent and the
        // activity must not be finishing.
        input.setText("很好");
        click(activity.findViewById(R.id.btn_save));
        assertEquals("评价内容不少于10个字...", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // This text has more than ten characters, so this time the save goes through.
        input.setText("陪练很耐心，每个体式都有纠正。");
        click(activity.findViewById(R.id.btn_save));
        assertTrue(finishes(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // the stand-in keeps it: the same course cannot be rated twice
        assertEquals("您已评价过该课程", ApiClient2.getApiService()
                .postClassEvaluate(UserManager.getInstance().getToken(), "6", "再评一次，内容足够十个字").execute().body().getInfo());
    }

    @Test
    public void anErrorStatusKeepsTheFormOpen() throws Exception {
        logIn("13800000001");
        // Set before the activity is built, so the first and only submission gets status 500.
        BackendServer.failWith("train/course/appraise", 500);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachAccompanyEvaluateActivity.class).putExtra("course_id", "6");
        Activity activity = Robolectric.buildActivity(TeachAccompanyEvaluateActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_input)).setText("陪练很耐心，每个体式都有纠正。");
        click(activity.findViewById(R.id.btn_save));
        assertTrue(toasted("评价失败..."));
        // After a failure the form stays open, so the same text can be sent again.
        assertFalse(activity.isFinishing());
    }
}
