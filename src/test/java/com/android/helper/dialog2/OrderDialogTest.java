/*
 * Logs member 2 in, opens MainActivity on site 1 and applies for a body test through the form
 * dialog that the yoga-way tab's action button opens. The shop field is filled by starting
 * SearchShopListActivity from the form, tapping its first row and handing that screen's result
 * back to the main activity by hand. After the success toast the same button is tapped again and
 * must be refused with another toast, with no new form.
 */
package com.android.helper.dialog2;

import static orange.com.orangesports.Screens.appear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.ygway.SearchShopListActivity;

@Config(qualifiers = "w360dp-h2000dp")
public class OrderDialogTest extends ScreenTestBase {

    @Test
    public void anApplicationIsStoredAndASecondOneIsRefused() throws Exception {
        // Member 2 has no body test yet, so the yoga-way tab offers to apply for one.
        logIn("13800000002");
        MainActivity.siteId = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(appear(main, "去预约"));
        click(main.findViewById(R.id.body_test_container).findViewById(R.id.action_button));
        // The form opens only after the app's answer comes back through the main looper, so the
        // test waits instead of reading the latest dialog at once.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        }));
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edit_name)).setText("李青");
        ((EditText) form.findViewById(R.id.edit_mobile)).setText("13800000002");
        form.findViewById(R.id.purpose_tag2).performClick();
        form.findViewById(R.id.ll_selectShop).performClick();

        SearchShopListActivity shops = next(main, SearchShopListActivity.class);
        assertTrue(appear(shops, "青柠瑜伽·静安寺店"));
        String shopName = ((TextView) shops.findViewById(R.id.shop_name)).getText().toString();
        click(shops.findViewById(R.id.convert_view));
        // receiveResult delivers the picker's result code and intent to main, matched to the
        // request by the intent the picker was started with.
        shadowOf(main).receiveResult(shops.getIntent(), shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        assertEquals(shopName, ((EditText) form.findViewById(R.id.edit_shop)).getText().toString());

        form.findViewById(R.id.button_order).performClick();
        assertTrue(toasted(main.getString(R.string.apply_body_test_success)));
        assertFalse(form.isShowing());

        click(main.findViewById(R.id.body_test_container).findViewById(R.id.action_button));
        assertTrue(toasted(main.getString(R.string.apply_body_test_ed)));
        // Had a second form opened it would now be the latest dialog and showing, so this proves
        // none did.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
