/*
 * With the member that MemberSession logs in before each test, builds MainActivity, waits for the
 * advert pager to fill, then taps share. The test checks which share buttons the dialog offers,
 * and that tapping WeChat circle closes the dialog and ends in a toast.
 */
package com.android.helper.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.MemberSession;
import orange.com.orangesports.R;
import orange.com.orangesports.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest extends MemberSession {

    @Test
    public void sharingTheAdvertReportsThePlatformsResult() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager adverts = (ViewPager) main.findViewById(R.id.pager_background);
        // Share is tapped only once the adverts have loaded, since what is shared is the advert.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return adverts.getAdapter() != null && adverts.getAdapter().getCount() > 0;
            }
        }));

        main.findViewById(R.id.share_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An image share has no Weibo button.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.shareToWB).getVisibility());

        // The tap must close the dialog and, through the share listener, show one toast;
        // shownToastCount covers the whole test, so no earlier toast may have been shown either.
        dialog.findViewById(R.id.shareToWXcircle).performClick();
        assertFalse(dialog.isShowing());
        // The stand-in reports the platform's result, and the listener shows its toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
