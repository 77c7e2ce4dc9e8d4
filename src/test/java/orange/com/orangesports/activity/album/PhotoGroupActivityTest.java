/*
 * Tests the album folder picker against a media store seeded with one image in DCIM/Camera and
 * three in DCIM/Yoga. One test checks the folder tiles, with their names and counts. Another opens
 * the Yoga folder in ImageBrowseActivity with a limit of two and refuses a third pick. It also
 * checks that the two picks travel back through the picker as its own result. A third test starts
 * without storage permission, sees the load fail, then grants permission and sees the folders
 * appear.
 */
package orange.com.orangesports.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.Screens;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoGroupActivityTest {

    private Context context;
    /**
     * Paths of the first and third Yoga images, the two the browse test picks and expects back in
     * that order.
     */
    private String y1;
    private String y3;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The provider is registered before any activity is built, so the picker's first query
        // already reaches the seeded images.
        DeviceMediaStore mediaStore = DeviceMediaStore.install();
        File dcim = new File(context.getCacheDir(), "DCIM");
        mediaStore.put(new File(dcim, "Camera"), "c1.jpg");
        y1 = mediaStore.put(new File(dcim, "Yoga"), "y1.jpg");
        mediaStore.put(new File(dcim, "Yoga"), "y2.jpg");
        y3 = mediaStore.put(new File(dcim, "Yoga"), "y3.jpg");
    }

    @Test
    public void listsTheFoldersOfTheMediaStore() throws Exception {
        GridView folders = (GridView) open().findViewById(R.id.images_gv);
        assertEquals("Camera", text(folders.getChildAt(0), R.id.group_item_title_tv));
        // A count reads as the number followed by 张: one image in Camera, three in Yoga.
        assertEquals("1张", text(folders.getChildAt(0), R.id.group_item_count_tv));
        assertEquals("Yoga", text(folders.getChildAt(1), R.id.group_item_title_tv));
        assertEquals("3张", text(folders.getChildAt(1), R.id.group_item_count_tv));
    }

    @Test
    public void aFolderOpensItsImagesAndTwoPickedComeBack() throws Exception {
        PhotoGroupActivity groups = open();
        GridView folders = (GridView) groups.findViewById(R.id.images_gv);
        // Position 1 is the Yoga tile, as the listing test shows.
        folders.performItemClick(folders.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult browseIntent = shadowOf(groups).getNextStartedActivityForResult();
        ImageBrowseActivity browse = Robolectric.buildActivity(ImageBrowseActivity.class, browseIntent.intent)
                .setup().get();
        GridView images = (GridView) browse.findViewById(R.id.images_gv);
        // The image grid fills only after the main looper runs, so the test waits for all three
        // Yoga tiles.
        assertTrue(MainLooper.until(childCount(images, 3)));

        // Tiles 0 and 2 are y1 and y3, the two paths asserted at the end.
        images.getChildAt(0).findViewById(R.id.list_select).performClick();
        images.getChildAt(2).findViewById(R.id.list_select).performClick();
        Button complete = (Button) browse.findViewById(R.id.button_complete);
        // The button shows picks over the limit: two of two.
        assertEquals("完成(2/2)", complete.getText().toString());
        // A third is refused: the limit is two.
        images.getChildAt(1).findViewById(R.id.list_select).performClick();
        assertFalse(((CheckBox) images.getChildAt(1).findViewById(R.id.list_item_cb)).isChecked());
        assertEquals(browse.getString(R.string.max_count_tip, 2), ShadowToast.getTextOfLatestToast());

        // Robolectric does not pass a result between separately built activities, so the browse
        // result is handed to the picker by hand.
        complete.performClick();
        shadowOf(groups).receiveResult(browseIntent.intent, shadowOf(browse).getResultCode(),
                shadowOf(browse).getResultIntent());
        assertTrue(groups.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
        assertEquals(Arrays.asList(y1, y3),
                shadowOf(groups).getResultIntent().getStringArrayListExtra("common.def.unique.key"));
    }

    @Test
    public void theFoldersLoadOnceStorageIsGranted() throws Exception {
        // No permission is granted here, so the picker asks for storage writes, and the provider's
        // query throws for lack of read permission.
        PhotoGroupActivity groups = Robolectric.buildActivity(PhotoGroupActivity.class,
                PhotoGroupActivity.createIntent(context, new ArrayList<String>(), 2)).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(groups).getLastRequestedPermission().requestedPermissions[0]);
        final View loading = groups.findViewById(R.id.loading_layout);
        final String failed = groups.getString(R.string.loaded_fail);
        // The failure shows up asynchronously as the loaded_fail text inside the loading layout.
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return Screens.texts(loading).contains(failed);
            }
        }));

        grantStorage();
        // The test calls the permission callback itself with request code 105; granting first lets
        // the retried query pass the provider's check.
        groups.onRequestPermissionsResult(105, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Two tiles mean both Camera and Yoga loaded after the grant.
        assertTrue(MainLooper.until(childCount((GridView) groups.findViewById(R.id.images_gv), 2)));
    }

    private void grantStorage() {
        // Granting storage writes grants reading with it, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Grants storage first, so the query succeeds, then waits until the two folder tiles are shown
     * before handing the picker to a test.
     */
    private PhotoGroupActivity open() throws Exception {
        grantStorage();
        PhotoGroupActivity groups = Robolectric.buildActivity(PhotoGroupActivity.class,
                PhotoGroupActivity.createIntent(context, new ArrayList<String>(), 2)).setup().get();
        assertTrue(MainLooper.until(childCount((GridView) groups.findViewById(R.id.images_gv), 2)));
        return groups;
    }

    /**
     * Builds a condition for MainLooper.until that holds once the grid shows exactly count
     * children.
     */
    private static Callable<Boolean> childCount(final GridView grid, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return grid.getChildCount() == count;
            }
        };
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
