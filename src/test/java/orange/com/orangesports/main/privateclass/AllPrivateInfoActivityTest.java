/*
 * Robolectric tests of AllPrivateInfoActivity, a grid of coaches. Each test sets the static
 * MainActivity.siteId, builds and sets up the activity, then waits on the main looper for coach
 * names to appear. The first test pages, searches by nickname and taps through to the coach
 * screen. The second checks that blanking the search text restores the list and that searching
 * with blanks is refused.
 */
package orange.com.orangesports.main.privateclass;

import static orange.com.orangesports.Screens.appear;
import static orange.com.orangesports.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.teacher.TeacherInstractionActivity;

@Config(qualifiers = "w360dp-h2000dp")
public class AllPrivateInfoActivityTest extends ScreenTestBase {

    /**
     * Asks MainLooper.until for the point at which the window's texts hold the text exactly
     * `times` times. Counting, not mere presence, lets a test show that a load added no duplicate
     * (count 1) or that a search removed a coach (count 0).
     */
    private static boolean shows(final AllPrivateInfoActivity grid, final String text, final int times) throws Exception {
        return MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return Collections.frequency(texts(grid.getWindow().getDecorView()), text) == times;
            }
        });
    }

    private static AllPrivateInfoActivity grid() {
        // siteId is a static the activity reads, so it is set before setup() runs the activity's
        // creation.
        MainActivity.siteId = 1;
        return Robolectric.buildActivity(AllPrivateInfoActivity.class).setup().get();
    }

    @Test
    public void gridPagesAndSearchFindsACoachByNickname() throws Exception {
        AllPrivateInfoActivity grid = grid();
        assertTrue(appear(grid, "莉莉老师", "阿杰老师", "Mia老师"));
        // The next page is empty: nothing is added and the footer says so.
        grid.onLoadMore();
        assertTrue(appear(grid, grid.getString(R.string.shops_no_more)));
        // A count of exactly 1 proves the empty page left the first page's coaches in place and
        // did not repeat them.
        assertTrue(shows(grid, "莉莉老师", 1));

        ((EditText) grid.findViewById(R.id.mClearEditText)).setText("Mia");
        click(grid.findViewById(R.id.mSearch));
        assertTrue(shows(grid, "莉莉老师", 0));
        assertTrue(shows(grid, "Mia老师", 1));
        // findViewById gives the first click_layout, which after the search for "Mia" can only
        // belong to Mia, whose coach id in the served data is "3".
        click(grid.findViewById(R.id.click_layout));
        assertEquals("3", next(grid, TeacherInstractionActivity.class).getIntent().getStringExtra("map_coachid"));
    }

    @Test
    public void anEmptySearchShakesTheFieldAndClearingReloadsAll() throws Exception {
        AllPrivateInfoActivity grid = grid();
        EditText search = (EditText) grid.findViewById(R.id.mClearEditText);
        search.setText("阿杰");
        click(grid.findViewById(R.id.mSearch));
        // Searching "阿杰" first shrinks the list, so the full list seen next can only come from the
        // blank text.
        assertTrue(shows(grid, "莉莉老师", 0));
        search.setText("  ");
        // Only the text is changed here, with no tap on search, yet the whole list comes back.
        assertTrue(shows(grid, "莉莉老师", 1));
        grid.findViewById(R.id.mSearch).performClick();
        // A search with only blanks is refused: the field is given a shake animation and the alert
        // toast is shown.
        assertNotNull(search.getAnimation());
        assertTrue(toasted(grid.getString(R.string.teacher_search_alert)));
    }
}
