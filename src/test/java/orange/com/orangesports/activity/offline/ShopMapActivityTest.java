/*
 * Exercises the shop map screen, which loads nearby shops as markers around the location fix or
 * the map centre. The activity field holds the screen under test for each test. openMap builds it
 * and waits for at least four markers. The tests cover reloading after the locate button, a
 * marker's info window leading to the shop page, the my-location tap going to login first and then
 * to the circles list, and shops still loading when location permission is denied and the map is
 * moved by hand.
 */
package orange.com.orangesports.activity.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.activity.circle.CircleMembersActivity;
import orange.com.orangesports.activity.mine.LoginActivity;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShopMapActivityTest extends ShopScreens {
    private ShopMapActivity activity;

    private BaiduMap openMap() throws Exception {
        activity = Robolectric.buildActivity(ShopMapActivity.class).setup().get();
        final BaiduMap map = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // The check uses at least 4, not exactly 4, so a later reload can add markers
                // without making the wait hang.
                return map.getMarkers().size() >= 4;
            }
        });
        return map;
    }

    @Test
    public void showsAMarkerPerShopNearTheFixAndItsWindowOpensTheShop() throws Exception {
        final BaiduMap map = openMap();
        // The map's location data holds the fix's latitude, 31.2304, within 1e-6.
        assertEquals(31.2304, map.getLocationData().latitude, 1e-6);
        // The stand-in's four shops, the nearest first, drawn where the shop is.
        assertEquals(4, map.getMarkers().size());
        final Marker first = map.getMarkers().get(0);
        assertEquals("青柠瑜伽·人民广场店", first.getExtraInfo().getString("map_shopname"));
        // The marker sits at the shop's coordinates plus an offset: 31.2310 + 0.006 = 31.2370 and
        // 121.4745 + 0.0065 = 121.4810, each within 0.001.
        assertEquals(31.2310 + 0.006, first.getPosition().latitude, 0.001);
        assertEquals(121.4745 + 0.0065, first.getPosition().longitude, 0.001);

        // The locate button recentres the map, which loads the shops around it again.
        activity.findViewById(R.id.map_iv_location_out).performClick();
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // The reload counts as done when the count changes or the first marker is a
                // different object. The identity check catches a redraw that keeps the same count.
                return map.getMarkers().size() != 4 || map.getMarkers().get(0) != first;
            }
        });
        assertEquals(4, map.getMarkers().size());

        map.performMarkerClick(map.getMarkers().get(0));
        // The marker click shows a PopupWindow, which is found through the application's shadow
        // and not through the activity.
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View content = window.getContentView();
        assertEquals("青柠瑜伽·人民广场店", text(content, R.id.info_window_name));
        assertEquals("上海市黄浦区南京西路100号3楼", text(content, R.id.info_window_address));
        assertEquals("021-63500001", text(content, R.id.info_window_phone));
        // Only the prefix is checked, because the distance depends on where the fix is.
        assertTrue(text(content, R.id.info_window_distance).startsWith("距您"));

        // The detail link must open the shop page with the id of the tapped marker's shop.
        content.findViewById(R.id.info_window_detail).performClick();
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopDetailMessageActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shop_id"));
    }

    @Test
    public void myLocationTapAsksForLoginThenListsTheCirclesAround() throws Exception {
        BaiduMap map = openMap();
        // The base class logs out before each test, so the first tap has to go to login.
        map.performMyLocationClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The real login call runs against the service, and its token is stored before the app is
        // marked as logged in.
        UserManager.getInstance().saveToken(ServiceGenerator.createService(RestApiService.class)
                .memberPasswordLogin("13800000001", "123456").execute().body().getToken());
        UserManager.getInstance().setLogin(true);
        map.performMyLocationClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // intentType 1 is checked as it stands.
        assertEquals(1, intent.getIntExtra("intentType", 0));
        CircleMembersActivity circles = Robolectric.buildActivity(CircleMembersActivity.class, intent).setup().get();
        final ListView list = (ListView) circles.findViewById(R.id.circle_members_list);
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // After the wait sees the first rows, the count must be exactly 3.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void withLocationDeniedAMovedMapShowsTheShops() throws Exception {
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Revokes the permissions that the base class granted before each test.
        shadowOf(app).denyPermissions(location);
        activity = Robolectric.buildActivity(ShopMapActivity.class).setup().get();
        // The permission result is delivered by hand, with request code 3 and both permissions
        // denied, so the activity takes its no-location path.
        activity.onRequestPermissionsResult(3, location, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        final BaiduMap map = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
        // Moving the map to a target at zoom 14 alone has to trigger loading shops around the new
        // centre.
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(31.2304, 121.4737)).zoom(14.0f).build()));
        assertTrue(MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return map.getMarkers().size() == 4;
            }
        }));
    }
}
