package orange.com.orangesports.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.circle.SelectedCircleActivity;

/**
 * Nothing in the app shows the circle page, so it is put into a plain activity; its back arrow
 * opens the circle sheet, which shows its two grids.
 */
@RunWith(RobolectricTestRunner.class)
public class OrageCricleFragmentTest {

    @Test
    public void backArrowOpensTheCircleSheetWithItsTwoGrids() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OrageCricleFragment()).commitNow();
        host.findViewById(R.id.mBackButton).performClick();
        // Re-arms ButterKnife's click debouncer for the next test.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectedCircleActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SelectedCircleActivity> sheet =
                Robolectric.buildActivity(SelectedCircleActivity.class, started).setup();
        GridView recommended = (GridView) sheet.get().findViewById(R.id.recommend_circle_gridview);
        GridView other = (GridView) sheet.get().findViewById(R.id.other_circle_gridview);
        assertEquals(1, recommended.getChildCount());
        assertEquals(10, other.getChildCount());
    }
}
