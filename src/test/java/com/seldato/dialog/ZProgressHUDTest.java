/*
 * Shows a ZProgressHUD, switches it to success with a message and checks the message, success and
 * spinner views, read directly from its fields. The last wait relies on MainLooper.until moving
 * the clock with real time, so the HUD's delayed dismissal runs within its 10 s limit.
 */
package com.seldato.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZProgressHUDTest {

    @Test
    public void showsItsMessageThenDismissesItself() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ZProgressHUD hud = new ZProgressHUD(activity);
        hud.show();
        hud.showSuccessWithMessage("Booked");

        assertTrue(hud.isShowing());
        assertEquals("Booked", hud.messageView.getText().toString());
        assertEquals(View.VISIBLE, hud.successView.getVisibility());
        assertEquals(View.GONE, hud.spinnerView.getVisibility());
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return !hud.isShowing();
            }
        }));
    }
}
