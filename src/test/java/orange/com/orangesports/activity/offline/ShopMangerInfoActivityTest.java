/*
 * Checks the shop manager page, which loads a profile answer into a WebView and shows a dialog
 * until the page is done. open() waits until the dialog is gone. Each time it waits, if HTML has
 * been loaded, it reports progress 100 to the WebView's chrome client, so the dialog closes once
 * the page is drawn. An unknown manager must still close the dialog, load nothing and show an
 * error toast. A page that was paused and stopped before its answer arrived must still load the
 * profile once resumed.
 */
package orange.com.orangesports.activity.offline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class ShopMangerInfoActivityTest extends ShopScreens {

    /** The manager's page once the answer is in and the WebView, where it got a page, has drawn it. */
    private ShadowWebView open(String managerId) throws Exception {
        // manager_id is the only extra the page is given.
        Intent intent = new Intent(app, ShopMangerInfoActivity.class).putExtra("manager_id", managerId);
        ShopMangerInfoActivity activity = Robolectric.buildActivity(ShopMangerInfoActivity.class, intent).setup().get();
        final WebView webView = (WebView) activity.findViewById(R.id.mWebView);
        final ShadowWebView web = shadowOf(webView);
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // Progress is reported only after loadDataWithBaseURL has run. An earlier report
                // would close the dialog before there is any page.
                if (web.getLastLoadDataWithBaseURL() != null) {
                    // What the renderer reports when the page is drawn.
                    web.getWebChromeClient().onProgressChanged(webView, 100);
                }
                // Reaching this point needs a dialog to have been shown, since getLatestDialog()
                // is dereferenced without a check.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return web;
    }

    @Test
    public void showsTheManagersProfileAndTheSpinnerGoesEvenForAnUnknownManager() throws Exception {
        ShadowWebView web = open("1");
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("从业十年"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The stand-in refuses a manager it does not know: a blank page, no spinner left up, and the error.
        web = open("99");
        // A null last load means the WebView was never given HTML for the unknown manager.
        assertNull(web.getLastLoadDataWithBaseURL());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(toasted("网络请求失败，请稍后重试"));
    }

    @Test
    public void aPageLeftForAWhileStillShowsTheProfile() throws Exception {
        final Intent intent = new Intent(app, ShopMangerInfoActivity.class).putExtra("manager_id", "1");
        // A one-element list carries the controller out of the anonymous Runnable, because a local
        // variable cannot be assigned from inside it.
        final List<ActivityController<ShopMangerInfoActivity>> page = new ArrayList<>();
        holdingTheAnswers(new Runnable() {
            public void run() {
                page.add(Robolectric.buildActivity(ShopMangerInfoActivity.class, intent).setup().pause().stop());
            }
        });
        // The controller is brought back through restart, start and resume before the WebView is
        // looked up.
        final ShadowWebView web = shadowOf((WebView) page.get(0).restart().start().resume().get().findViewById(R.id.mWebView));
        // The result of MainLooper.until is asserted, so the test fails unless the WebView
        // receives HTML after the resume.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return web.getLastLoadDataWithBaseURL() != null;
            }
        }));
    }
}
