/*
 * Builds AppointmentTypeInfo from small JSON strings with Gson and opens the booking dialogs on it
 * inside a Robolectric activity. Given default index 1, the card dialog must start on a row of
 * type 3, and given an empty answer it must have no selected model. A coupon with no price must
 * leave a total of 100 at 100.00元.
 */
package com.android.helper.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import orange.com.orangesports.R;
import orange.com.orangesports_library.model.AppointmentTypeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The booking dialogs, opened directly on what the appointment-type answer holds. */
@RunWith(RobolectricTestRunner.class)
public class SelectDialogsTest {

    /**
     * Built anew for each test, because JUnit creates a new test instance for every method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static AppointmentTypeInfo info(String json) {
        return new Gson().fromJson(json, AppointmentTypeInfo.class);
    }

    @Test
    public void theCardDialogStartsOnItsDefaultRowAndToleratesAnEmptyAnswer() {
        SelectCardDialog dialog = new SelectCardDialog(activity,
                info("{\"data\":{\"member_balance\":\"50\",\"corporate_balance\":20}}"), 1);
        assertEquals(3, dialog.getSelectedModel().getType());

        SelectCardDialog empty = new SelectCardDialog(activity, info("{}"), 0);
        empty.setConfirmListener(null);
        assertNull(empty.getSelectedModel());
    }

    @Test
    public void aCouponWithoutAPriceTakesNothingOff() {
        AppointmentTypeInfo info = info("{\"data\":{\"coupon\":[{\"coupon_id\":\"9\",\"coupon_name\":\"新人券\"}]}}");
        new SelectDiscountDialog(activity, info.getData().getCoupon(), 100, "", 1).show();
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Measures the decor view and lays it out at 1080x1920 before its text view is read.
        shown.measure(0, 0);
        shown.layout(0, 0, 1080, 1920);

        assertEquals("100.00元", ((TextView) shown.findViewById(R.id.dialog_tv_rest)).getText().toString());
    }
}
