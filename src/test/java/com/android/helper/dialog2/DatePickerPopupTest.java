/*
 * Opens DatePickerPopup on a bare TextView anchor in a fresh activity, turns its year, month and
 * day wheels by index, presses confirm and reads the formatted date back from the anchor. The open
 * helper replaces the anchor and content-view fields on each call, so a test can open the popup a
 * second time and the wheel helper then reads the newest popup. With the limit on, a year, month
 * or day beyond today must be pulled back before the date is handed over.
 */
package com.android.helper.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kankan.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Nothing in the app opens the date picker, so it is opened directly on an anchor; with no
 * listener (it has no setter) the picked date goes into the anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerPopupTest {

    private TextView anchor;
    private View view;

    private PopupWindow open(boolean limitToToday) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        anchor = new TextView(activity);
        activity.setContentView(anchor);
        new DatePickerPopup(activity, anchor, limitToToday).build().show();
        // The popup is taken as the application shadow's latest popup window rather than from the
        // builder chain.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        view = popup.getContentView();
        return popup;
    }

    private WheelView wheel(int id) {
        return (WheelView) view.findViewById(id);
    }

    @Test
    public void handsBackThePickedDate() {
        PopupWindow popup = open(false);
        // 29 February exists only because 2024 is a leap year.
        wheel(com.example.calendar.R.id.mYear).setCurrentItem(2024 - 1970);
        wheel(com.example.calendar.R.id.mMoth).setCurrentItem(1);
        wheel(com.example.calendar.R.id.mDay).setCurrentItem(28);
        view.findViewById(com.example.calendar.R.id.mConfirm).performClick();

        assertEquals("2024-02-29", anchor.getText().toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void limitedToTodayTheYearCannotPassThisYear() {
        open(true);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // This is one index past this year, yet the confirmed text still carries this year, so the
        // limit pulls the wheel back; index 0 on month and day gives -01-01.
        wheel(com.example.calendar.R.id.mYear).setCurrentItem(thisYear + 1 - 1970);
        wheel(com.example.calendar.R.id.mMoth).setCurrentItem(0);
        wheel(com.example.calendar.R.id.mDay).setCurrentItem(0);
        view.findViewById(com.example.calendar.R.id.mConfirm).performClick();

        assertEquals(thisYear + "-01-01", anchor.getText().toString());

        // Nor can the month or day of this year pass today.
        open(true);
        wheel(com.example.calendar.R.id.mMoth).setCurrentItem(11);
        wheel(com.example.calendar.R.id.mDay).setCurrentItem(30);
        view.findViewById(com.example.calendar.R.id.mConfirm).performClick();

        // The yyyy-MM-dd form is zero-padded and fixed-width, so comparing the strings orders them
        // as dates.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(anchor.getText() + " after " + today, anchor.getText().toString().compareTo(today) <= 0);
    }
}
