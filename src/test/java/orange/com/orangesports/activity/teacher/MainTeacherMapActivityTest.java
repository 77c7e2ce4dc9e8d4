/*
 * Opens the coach map from the all-coaches page for site 1. It checks that the map marks exactly
 * the site's three coaches and that tapping a marker opens that coach's page with the same coach
 * id.
 */
package orange.com.orangesports.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.main.privateclass.AllPrivateInfoActivity;

public class MainTeacherMapActivityTest extends ScreenTestBase {

    @Test
    public void theSiteCoachesAreMarkedAndAMarkerOpensItsCoach() throws Exception {
        // siteId is a static field set before the page is built. It stays set for tests that run
        // later in the same process.
        MainActivity.siteId = 1;
        AllPrivateInfoActivity grid = Robolectric.buildActivity(AllPrivateInfoActivity.class).setup().get();
        click(grid.findViewById(R.id.image_all_teacher));
        MainTeacherMapActivity map = next(grid, MainTeacherMapActivity.class);
        final BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return baiduMap.getMarkers().size() == 3;
            }
        }));
        // The ids are compared as a set, so the order in which markers are added does not matter.
        Set<String> coaches = new HashSet<>();
        for (Marker marker : baiduMap.getMarkers()) {
            coaches.add(marker.getExtraInfo().getString("map_coachid"));
        }
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3")), coaches);

        // The second marker is used so the test does not pass only because the first coach is
        // opened by default.
        Marker marker = baiduMap.getMarkers().get(1);
        baiduMap.performMarkerClick(marker);
        assertEquals(marker.getExtraInfo().getString("map_coachid"),
                next(map, TeacherInstractionActivity.class).getIntent().getStringExtra("map_coachid"));
    }
}
