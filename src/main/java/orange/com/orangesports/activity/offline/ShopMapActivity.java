/*
 * Shows a Baidu map of nearby shops and the user's own position, and opens a shop card when a shop
 * marker is tapped. initViews sets up the map and asks for location permission, then startLocation
 * registers LocationReceiver and the map listeners. The first location fix centres the map and
 * calls loadShops. After that, every finished pan or zoom calls loadShops again with the new map
 * centre. loadShops replaces all markers, and the data packed into each marker's Bundle is read
 * back by the marker click listener to fill the ShopInfoWindow.
 */
package orange.com.orangesports.activity.offline;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.helper.dialog.ShopInfoWindow;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.circle.CircleMembersActivity;
import orange.com.orangesports.activity.mine.LoginActivity;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.MapShop;
import orange.com.orangesports_library.model.ShopDetialModel;
import orange.com.orangesports_library.utils.PermissionUtils;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 地图
 */
public class ShopMapActivity extends BaseActivity implements View.OnClickListener {
    MapView mapView = null;
    private ImageView shopListButton;
    private ImageView locateButton;
    private BaiduMap baiduMap;
    private RelativeLayout container;
    private ShopInfoWindow infoWindow;
    private LocationClient locationClient;
    public LocationReceiver locationReceiver;
    /**
     * Static, so the last fix outlives this activity and is shared by every instance. It is also
     * set to a fixed fallback point when the map settles before any fix arrives.
     */
    private static BDLocation currentLocation;//当前位置
    /**
     * Position handed in by the caller. It is null when either extra is missing, and then the
     * first fix centres on the user instead.
     */
    private BDLocation targetLocation;//目标位置
    private LayoutInflater inflater;
    private BitmapDescriptor windowIcon = null;
    private RestApiService apiService;
    /**
     * Cleared by the first location callback, so the initial centring and shop load happen only
     * once.
     */
    boolean firstFix = true;
    /**
     * Stays true until the first map move finishes, so onMapStatusChange does not touch
     * mapShopCall before any shop request exists.
     */
    private boolean initialMove = true;
    private Call<ShopDetialModel> shopDetailCall;
    private Call<MapShop> mapShopCall;


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_map;
    }

    @Override
    protected void initViews() {
        targetLocation = new BDLocation();
        //初始化当前传递过来的位置
        final String lon = getIntent().getStringExtra("lon");
        final String lat = getIntent().getStringExtra("lat");
        if (!TextUtils.isEmpty(lon) && !TextUtils.isEmpty(lat)) {
            // toBaiduCoords takes longitude then latitude and returns them in that order, so index
            // 1 is latitude and index 0 is longitude.
            targetLocation.setLatitude(StringUtils.toBaiduCoords(Double.valueOf(lon), Double.valueOf(lat))[1]);
            targetLocation.setLongitude(StringUtils.toBaiduCoords(Double.valueOf(lon), Double.valueOf(lat))[0]);
        } else {
            targetLocation = null;
        }
        setTitle("地图");
        inflater = LayoutInflater.from(this);
        initMapView();
        // Runtime permission checks only exist from API 23, so older devices start locating at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        } else {
            startLocation(true);
        }
    }


    @Override
    protected void initData() {

    }

    /**
     * 检查位置权限
     */
    private void checkLocationPermission() {
        // If either permission is missing, both are requested together under request code 3.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission();
        } else {
            startLocation(true);
        }
    }

    @TargetApi(23)
    private void requestLocationPermission() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, 3);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3) {
            // A denial still builds the location layer and listeners, but the location client is
            // never started, so no fix arrives.
            startLocation(PermissionUtils.isAllGranted(grantResults));
        }
    }

    /**
     * Takes the raw shop latitude and longitude and moves them into the map's coordinate system.
     * It treats longitude as x and latitude as y and turns them into a polar radius and angle.
     * Each gets a small sine or cosine nudge, then both are turned back and shifted by fixed
     * offsets. The result is returned as (latitude, longitude).
     */
    private LatLng convertCoordinate(double latitude, double longitude) {
        double x = longitude;
        double y = latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    private void startLocation(boolean granted) {
        // The user's location marker is drawn from an inflated layout, not the default icon.
        View customView = inflater.inflate(R.layout.item_map_location, null);
        BitmapDescriptor iconLocation = BitmapDescriptorFactory.fromView(customView);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, iconLocation, 0x16439BF9, 0x30439BF9));

        locationReceiver = new LocationReceiver();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // The client reports coordinates in the same system the map uses, so fixes can go straight
        // to setMyLocationData and loadShops.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a new fix every 5000 ms. Each fix updates the dot, but only the first one
        // triggers a shop load.
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
        if (granted) {
            locationClient.start();
        }

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                if (!initialMove) {
                    if (mapShopCall.isExecuted() && mapShopCall != null) {
                        mapShopCall.cancel();
                    }
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Any earlier shop request is cancelled, so a slow reply cannot redraw markers for
                // an older view.
                if (mapShopCall != null) {
                    mapShopCall.cancel();
                }
                // The map centre is the search point, and currentLocation is sent as the user's
                // position for distances.
                LatLng target = mapStatus.target;
                final double longitude = target.longitude;
                final double latitude = target.latitude;
                initialMove = false;
                // Before any fix exists, a fixed point converted by toBaiduCoords stands in as the
                // user position and is kept in the static field.
                if (currentLocation == null) {
                    currentLocation = new BDLocation();
                    currentLocation.setLatitude(StringUtils.toBaiduCoords(116.397428, 39.90923)[1]);
                    currentLocation.setLongitude(StringUtils.toBaiduCoords(116.397428, 39.90923)[0]);
                }
                loadShops(currentLocation.getLongitude() + "", currentLocation.getLatitude() + "", longitude + "", latitude + "");
            }
        });
        baiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClick() {
                // Only a logged-in user with a token opens the members screen. Everyone else is
                // sent to login.
                if (UserManager.getInstance().isLogin() && UserManager.getInstance().getToken() != null) {
                    // fromBaiduCoords takes latitude then longitude and returns longitude at index
                    // 0 and latitude at index 1. A 0.0 component is sent as a null extra, not as a
                    // number.
                    double coords[] = StringUtils.fromBaiduCoords(currentLocation.getLatitude(), currentLocation.getLongitude());
                    Intent intent = new Intent(ShopMapActivity.this, CircleMembersActivity.class);
                    intent.putExtra("intentType", 1);
                    intent.putExtra("longitude", coords[0] == 0.0d ? null : coords[0]);
                    intent.putExtra("latitude", coords[1] == 0.0d ? null : coords[1]);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ShopMapActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                // Returning false does not claim the click as handled.
                return false;
            }
        });
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The keys read here must match the keys written in loadShops. A missing int or
                // double comes back as 0.
                Bundle extraInfo = marker.getExtraInfo();
                String map_shopavatar = extraInfo.getString("map_shopavatar");
                String map_shopname = extraInfo.getString("map_shopname");
                String map_shopaddress = extraInfo.getString("map_shopaddress");
                String map_shopphone = extraInfo.getString("map_shopphone");
                int map_shopdistance = extraInfo.getInt("map_shopdistance");
                String map_shopid = extraInfo.getString("map_shopid");
                double map_shoplon = extraInfo.getDouble("map_shoplon");
                double map_shoplat = extraInfo.getDouble("map_shoplat");
                showShopWindow(map_shopavatar, map_shopname, map_shopaddress, map_shopphone, map_shopid, map_shopdistance, map_shoplon, map_shoplat);
                return false;
            }
        });
    }

    private void initMapView() {
        mapView = (MapView) findViewById(R.id.bmapView);
        container = (RelativeLayout) findViewById(R.id.rl_container);
        shopListButton = (ImageView) findViewById(R.id.map_2shop);
        locateButton = (ImageView) findViewById(R.id.map_iv_location_out);
        shopListButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView.showZoomControls(false);
        baiduMap.setBuildingsEnabled(false);
        UiSettings settings = baiduMap.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setOverlookingGesturesEnabled(false);
    }

    /**
     * The REST service is built on first use and then reused for later loads.
     */
    private void loadShops(String userLon, String userLat, String lon, String lat) {
        if (apiService == null) {
            ServiceGenerator.getServiceInstance();
            apiService = ServiceGenerator.createService(RestApiService.class);
        }
        // Keeps the call in mapShopCall so map moves and onDestroy can cancel it.
        mapShopCall = apiService.getMapShop(UserManager.getInstance().getToken(), userLon, userLat, lon, lat);
        mapShopCall.enqueue(new Callback<MapShop>() {
            @Override
            public void onResponse(Call<MapShop> call, Response<MapShop> response) {
                // A failed, empty or null response leaves the current markers as they are, and
                // onFailure does nothing.
                if (response.isSuccess() && response.body() != null) {
                    List<MapShop.DataBean> data = response.body().getData();
                    if (data != null && data.size() > 0) {
                        // The markers of the previous load go, so each shop has one marker.
                        baiduMap.clear();
                        for (int i = 0; i < data.size(); i++) {
                            MapShop.DataBean dataBean = data.get(i);
                            if (dataBean != null) {
                                // Shop coordinates arrive as strings and go through
                                // convertCoordinate before placement. A shop at, for example,
                                // latitude 0 and longitude 0 ends up at (0.006, 0.0065).
                                LatLng latLng = convertCoordinate(Double.valueOf(dataBean.getNorth_latitude()), Double.valueOf(dataBean.getEast_longitude()));
                                View markerView = inflater.inflate(R.layout.item_map_window, null);
                                TextView nameText = (TextView) markerView.findViewById(R.id.window_tv_name);
                                nameText.setText(dataBean.getShop_name());
                                // The marker icon is a snapshot of a layout showing the shop name.
                                // windowIcon is recycled right after each marker is added, and
                                // again in onDestroy.
                                windowIcon = BitmapDescriptorFactory.fromView(markerView);
                                OverlayOptions option = new MarkerOptions()
                                        .position(latLng)
                                        .icon(windowIcon);
                                Marker marker = (Marker) baiduMap.addOverlay(option);
                                //往Marker中传信息
                                Bundle extraInfo1 = new Bundle();
                                extraInfo1.putString("map_shopavatar", dataBean.getImage());
                                extraInfo1.putString("map_shopname", dataBean.getShop_name());
                                extraInfo1.putString("map_shopaddress", dataBean.getAddress());
                                extraInfo1.putString("map_shopphone", dataBean.getMobile());
                                extraInfo1.putString("map_shopid", dataBean.getShop_id());
                                extraInfo1.putInt("map_shopdistance", dataBean.getLength());
                                // The converted position is stored, so the shop card gets map
                                // coordinates rather than the server's.
                                extraInfo1.putDouble("map_shoplon", latLng.longitude);
                                extraInfo1.putDouble("map_shoplat", latLng.latitude);
                                marker.setExtraInfo(extraInfo1);
                                windowIcon.recycle();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MapShop> call, Throwable t) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_2shop:
                // The location extra is added only once a fix or fallback exists. It holds
                // longitude and latitude in fromBaiduCoords order.
                Intent i = new Intent(this, AllShopListActivity.class);
                if (currentLocation != null) {
                    i.putExtra("location", StringUtils.fromBaiduCoords(currentLocation.getLatitude(), currentLocation.getLongitude()));
                }
                startActivityForResult(i, 206);
                break;
            case R.id.map_iv_location_out:
                // Does nothing while currentLocation is still null.
                moveToLocation(currentLocation);
                break;
        }
    }

    private void showShopWindow(String map_shopavatar, String map_shopname, String map_shopaddress, String map_shopphone, String map_shopid, int map_shopdistance, double map_shoplon, double map_shoplat) {
        // The locate button is hidden while the card is open. The dismiss listener is given the
        // button so closing the card can bring it back.
        locateButton.setVisibility(View.GONE);
        // One ShopInfoWindow is created on the first tap and only updated on later taps, so its
        // locate and dismiss listeners are set once.
        if (infoWindow == null) {
            // The distance in the server's units goes through StringUtils.formatDistance and gets
            // a "距您" prefix.
            infoWindow = new ShopInfoWindow(ShopMapActivity.this, container, map_shopavatar, map_shopname, map_shopaddress, map_shopphone, "距您" + StringUtils.formatDistance(map_shopdistance), map_shopid, map_shoplon, map_shoplat);
            infoWindow.init();
            infoWindow.setLocateClickListener(new RecenterClickListener());
            infoWindow.setDismissListener(new ShopInfoWindow.DismissListener(locateButton));
        } else {
            infoWindow.update(map_shopavatar, map_shopname, map_shopaddress, map_shopphone, "距您" + StringUtils.formatDistance(map_shopdistance), map_shopid, map_shoplon, map_shoplat);
        }
        // The detail listener is set again on every tap, replacing the previous one.
        infoWindow.setOnDetailClickListener(new ShopInfoWindow.OnDetailClickListener() {
            @Override
            public void onDetailClick(String shopId, String shopName, String imageUrl) {
                ShopDetailMessageActivity.start(ShopMapActivity.this, shopId, shopName, imageUrl);
            }
        });
        infoWindow.show();
    }

    private void moveToLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        // Every recentre also resets the zoom to 14.
        builder.target(latLng).zoom(14.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
    }

    @Override
    public void onResume() {
        // The map is shown before the lifecycle calls and hidden before them in onPause, so it is
        // invisible while the activity is paused.
        mapView.setVisibility(View.VISIBLE);
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.setVisibility(View.INVISIBLE);
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Pending calls are cancelled and the location listener is removed before super.onDestroy,
        // so no callback reaches a destroyed map. The MapView is destroyed last.
        goBack();
        if (windowIcon != null) {
            windowIcon.recycle();
        }
        if (shopDetailCall != null) {
            shopDetailCall.cancel();
        }
        if (mapShopCall != null) {
            mapShopCall.cancel();
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Gets repeated fixes from the location client. Each fix updates currentLocation and the
     * on-map dot.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive with no map view are dropped without changing currentLocation.
            if (location == null || mapView == null) {
                return;
            }
            currentLocation = location;
            MyLocationData data = new MyLocationData.Builder()// 设置定位数据
                    .accuracy(location.getRadius()) // 设置定位精度
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(data);
            // On the first fix only, the map centres on the caller's target if one was given,
            // otherwise on the user. Shops are then loaded with the user's fix as both the user
            // point and the search point.
            if (firstFix) {
                firstFix = false;
                if (targetLocation != null) {
                    moveToLocation(targetLocation);
                }else {
                    moveToLocation(currentLocation);
                }
                loadShops(location.getLongitude() + "", location.getLatitude() + "", location.getLongitude() + "", location.getLatitude() + "");
            }
        }
    }

    /**
     * Attached to the shop card's locate action. It recentres on the latest fix, the same way the
     * outer locate button does.
     */
    class RecenterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            moveToLocation(currentLocation);
        }
    }


}
