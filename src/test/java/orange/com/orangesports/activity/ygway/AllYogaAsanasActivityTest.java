/*
 * Drives the yoga-way asana flow end to end. The main screen's grid starts with two asanas, and
 * the all-asanas screen is opened for a result. An asana is added by a pick in the catalog dialog
 * and then a photo returned from the album screen, and the oldest tile is deleted. The result
 * handed back to the main screen must change that grid to the new order. The two factories build
 * the Callable conditions given to MainLooper.until, and they read the grids' adapters rather than
 * their laid-out children.
 */
package orange.com.orangesports.activity.ygway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.MemberSession;
import orange.com.orangesports.R;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.album.DeviceMediaStore;
import orange.com.orangesports.activity.album.PhotoGroupActivity;
import orange.com.orangesports_library.model.ActionAllAsanasDateModel;
import orange.com.orangesports_library.model.ActionAsanasDateModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllYogaAsanasActivityTest extends MemberSession {

    @Test
    public void addsAndDeletesAnAsanaAndTheYogaWayGridFollows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final GridView yogaWayGrid = (GridView) main.findViewById(R.id.photo_gridView);
        assertTrue(MainLooper.until(shows(yogaWayGrid, "战士二式", "树式")));

        main.findViewById(R.id.all_form_btn).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        AllYogaAsanasActivity asanas = Robolectric.buildActivity(AllYogaAsanasActivity.class, started).setup().get();
        final GridView grid = (GridView) asanas.findViewById(R.id.asanas_grid);
        // Three tiles are expected: the add tile, which is clicked below as child 0, and one tile
        // for each of the two asanas the main grid showed.
        assertTrue(MainLooper.until(tileCount(grid, 3)));

        // Add: the add tile, an asana from the catalog, then a photo from the album.
        grid.getChildAt(0).performClick();
        // The answer of until is not asserted here; if no support AlertDialog appears, the cast on
        // the next line fails instead.
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("山式", dialog.getListView().getAdapter().getItem(0));
        // Picking row 0 ("山式") makes the screen start PhotoGroupActivity for a result, and the
        // next lines read that intent.
        dialog.getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(asanas).getNextStartedActivityForResult().intent;
        assertEquals(PhotoGroupActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(DeviceMediaStore.photo(asanas.getCacheDir(), "asana.jpg"));
        // This answers the picker with RESULT_OK and a list of one path under the extra key the
        // screen reads. After the upload the grid grows from 3 to 4 tiles.
        shadowOf(asanas).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("common.def.unique.key", picked));
        assertTrue(MainLooper.until(tileCount(grid, 4)));
        // The new asana sits at position 1, right after the add tile, so the newest entries come
        // first.
        ActionAllAsanasDateModel added = (ActionAllAsanasDateModel) grid.getAdapter().getItem(1);
        assertEquals("山式", added.getAsana_name());
        assertTrue(added.getAsana_image().contains("upload_asana"));

        // Delete the oldest one.
        grid.getChildAt(3).findViewById(R.id.list_item_delete).performClick();
        // Child 3 is the last tile, so one tile goes and 4 becomes 3 again. The screen must also
        // set RESULT_OK so the main screen knows to reload.
        assertTrue(MainLooper.until(tileCount(grid, 3)));
        assertEquals(Activity.RESULT_OK, shadowOf(asanas).getResultCode());

        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        // The expected order is "山式" first, then "战士二式". This shows that "树式" was the oldest entry
        // and was deleted, and that the new asana leads.
        assertTrue(MainLooper.until(shows(yogaWayGrid, "山式", "战士二式")));
    }

    /** The yoga-way grid shows these asanas, then its add tile. */
    private static Callable<Boolean> shows(final GridView grid, final String... names) {
        return new Callable<Boolean>() {
            public Boolean call() {
                List<String> shown = new ArrayList<>();
                // The count minus one skips the trailing add tile. While the adapter is null the
                // list stays empty, so the condition is false for any non-empty names.
                for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount() - 1; i++) {
                    shown.add(((ActionAsanasDateModel) grid.getAdapter().getItem(i)).getAsana_name());
                }
                return shown.equals(Arrays.asList(names));
            }
        };
    }

    private static Callable<Boolean> tileCount(final GridView grid, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // A null adapter counts as not reached, so the condition can be polled before the
                // grid is filled.
                return grid.getAdapter() != null && grid.getAdapter().getCount() == count;
            }
        };
    }
}
