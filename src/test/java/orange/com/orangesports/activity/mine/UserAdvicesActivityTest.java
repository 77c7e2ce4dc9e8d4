/*
 * Covers the feedback screen. The menu text button refuses to send unless both content and contact
 * are filled; a complete form finishes the screen and leaves one feedback record on BackendServer
 * holding the member id, contact and content. A second test checks two failure paths, a status 500
 * answer and a stopped server, and expects each to show its own toast and close the progress
 * dialog.
 */
package orange.com.orangesports.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class UserAdvicesActivityTest extends ScreenTestBase {

    @Test
    public void feedbackNeedsContentAndContactAndIsStored() throws Exception {
        logIn("13800000001");
        UserAdvicesActivity advices = Robolectric.buildActivity(UserAdvicesActivity.class).setup().get();
        text(advices, R.id.content).setText("希望增加晚上九点后的课程");
        // Only the content is filled, so the contact check refuses and nothing is sent.
        click(advices.findViewById(R.id.menuText));
        assertEquals("请输入内容和联系方式", ShadowToast.getTextOfLatestToast());

        text(advices, R.id.contact).setText("13800000001");
        click(advices.findViewById(R.id.menuText));
        assertTrue(finishes(advices));
        assertEquals(1, BackendServer.feedback().size());
        Map<String, String> stored = BackendServer.feedback().get(0);
        // The account logged in with 13800000001 is stored under member id "1".
        assertEquals("1", stored.get("member_id"));
        assertEquals("13800000001", stored.get("contact"));
        assertEquals("希望增加晚上九点后的课程", stored.get("content"));
    }

    /**
     * Builds a fresh screen, fills both fields and submits; it does no login, so each caller logs
     * in first.
     */
    private static UserAdvicesActivity submitted() throws Exception {
        UserAdvicesActivity advices = Robolectric.buildActivity(UserAdvicesActivity.class).setup().get();
        text(advices, R.id.content).setText("希望增加晚上九点后的课程");
        text(advices, R.id.contact).setText("13800000001");
        click(advices.findViewById(R.id.menuText));
        return advices;
    }

    @Test
    public void aFailedSubmissionSaysSoAndEndsTheWait() throws Exception {
        logIn("13800000001");
        BackendServer.failWith("member/feedback", 500);
        UserAdvicesActivity advices = submitted();
        assertTrue(toasted("提交失败，请稍后再试"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(advices.isFinishing());

        // Starting and at once stopping the server on its default port leaves the next submission
        // unable to connect, which the no-network toast confirms, as distinct from the
        // status-error toast above.
        BackendServer.start(BackendServer.DEFAULT_PORT).stop();
        submitted();
        assertTrue(toasted("提交失败，网络无连接"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
