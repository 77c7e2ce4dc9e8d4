package com.android.helper.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kankan.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import orange.com.orangesports.R;

/**
 * Nothing in the app opens the area picker, so it is opened directly on an anchor, as its own
 * usage (new AreaPickerPopup(ctx, anchor).build().showPopup()) has it.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaPickerPopupTest {

    @Test
    public void handsBackThePickedProvinceCityAndDistrict() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);
        new AreaPickerPopup(activity, anchor).build().showPopup();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup.getContentView();
        WheelView province = (WheelView) view.findViewById(R.id.mProvince);
        WheelView city = (WheelView) view.findViewById(R.id.mCity);
        WheelView district = (WheelView) view.findViewById(R.id.mDistrict);

        // Shenzhen, Nanshan first; a new province starts its city and district wheels again.
        city.setCurrentItem(1);
        district.setCurrentItem(2);
        province.setCurrentItem(3);
        assertEquals(0, city.getCurrentItem());
        assertEquals(0, district.getCurrentItem());
        city.setCurrentItem(1);
        district.setCurrentItem(1);
        view.findViewById(R.id.mConfirmButton).performClick();

        assertEquals("四川省绵阳市游仙区", anchor.getText().toString());
        assertEquals("510704", anchor.getTag());
        assertFalse(popup.isShowing());
    }
}
