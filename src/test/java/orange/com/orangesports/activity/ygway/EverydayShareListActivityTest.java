/*
 * Checks paging on the invited-friends list opened from the main screen's share button. It first
 * shows a page of 10 rows. A pull-up gesture sent to the pull-to-refresh container at the end of
 * the list must then load two more, and the last new row has a known nickname. The rows helper is
 * the condition given to MainLooper.until for each expected count.
 */
package orange.com.orangesports.activity.ygway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.MemberSession;
import orange.com.orangesports.R;
import orange.com.orangesports.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class EverydayShareListActivityTest extends MemberSession {

    @Test
    public void pullingUpLoadsTheNextPageOfInvitedFriends() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_share_list).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        EverydayShareListActivity shares = Robolectric.buildActivity(EverydayShareListActivity.class, started)
                .setup().get();
        final ListView list = (ListView) shares.findViewById(R.id.share_list_view);
        assertTrue(MainLooper.until(rows(list, 10)));
        // The first row of the first page has the nickname "好友13"; the row view is inflated
        // straight from the adapter, so it does not depend on layout.
        assertEquals("好友13", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.share_nick_name)).getText().toString());

        // Scroll to the end, then pull up past the footer's height.
        list.setSelection(9);
        // The test waits until the list can no longer scroll down, so the drag below is taken as a
        // pull-up at the end and not as a scroll.
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return !list.canScrollVertically(1);
            }
        });
        View pull = shares.findViewById(R.id.share_pull_refresh_view);
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y 400, then moves to 350 and on to -300, a drag of 700 px upward
        // in all. All four events share one timestamp.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 350, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, -300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, -300, 0));
        // The second page adds 2 rows, 10 + 2 = 12, and the last one, at index 11, must be "青青".
        assertTrue(MainLooper.until(rows(list, 12)));
        assertEquals("青青", ((TextView) list.getAdapter().getView(11, null, list)
                .findViewById(R.id.share_nick_name)).getText().toString());
    }

    private static Callable<Boolean> rows(final ListView list, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // This compares the adapter's count, not the laid-out children, so rows scrolled
                // out of view still count.
                return list.getAdapter().getCount() == count;
            }
        };
    }
}
