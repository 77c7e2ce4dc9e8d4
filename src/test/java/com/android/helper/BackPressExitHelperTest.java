/*
 * Tests BackPressExitHelper on a Robolectric activity registered with AppManager. A non-back key
 * must not be consumed, and a first back press is consumed without finishing. A press after the
 * window expires only arms the exit again, and a second press within the window finishes the
 * activity.
 */
package com.android.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.concurrent.TimeUnit;

import orange.com.orangesports.application.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackPressExitHelperTest {

    @Test
    public void exitsOnlyOnASecondBackWithinTheWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().addActivity(activity);
        BackPressExitHelper helper = new BackPressExitHelper(activity);

        // Keys other than back return false, leaving them to the activity.
        assertFalse(helper.onKeyDown(KeyEvent.KEYCODE_MENU, null));
        assertTrue(helper.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(activity.isFinishing());

        // The window closes after 2000 ms: the next press only arms the exit again.
        shadowOf(Looper.getMainLooper()).idleFor(2001, TimeUnit.MILLISECONDS);
        assertTrue(helper.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(activity.isFinishing());

        // 1000 ms falls inside the window opened by the previous press, so this press exits.
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        assertTrue(helper.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(activity.isFinishing());
    }
}
