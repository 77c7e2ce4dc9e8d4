/*
 * Shows a map centred on the device location and places a marker for each private coach the server
 * returns for the current map centre. A LocationClient delivers a fix every 5 seconds to
 * LocationReceiver, which moves the my-location dot; on the first fix it also centres the map and
 * makes the first coach request. Each pan or zoom that finishes cancels the pending request and
 * asks for coaches around the new centre. A successful response clears the map and adds one marker
 * per coach once its avatar view has loaded or failed. Tapping a marker opens the coach screen,
 * using the coach id stored in the marker's extras.
 */
package orange.com.orangesports.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.MapPrivateTeacher;
import orange.com.orangesports_library.model.ShopDetialModel;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ScreenUtils2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 教练地图
 */

public class MainTeacherMapActivity extends BaseActivity {
    public LocationReceiver locationReceiver;
    private LocationClient locationClient;
    /**
     * Static, so the last fix is shared by every instance in the process; it stays null until the
     * first fix arrives, and until then the locate button does nothing.
     */
    private static BDLocation lastLocation;
    private BaiduMap baiduMap;
    private RelativeLayout container;
    private ImageView locateButton;
    private Call<ShopDetialModel> shopCall;
    private Call<MapPrivateTeacher> teacherCall;
    private RestApiService apiService;
    /**
     * Holds the entry being handled by the response loop; the avatar callbacks use their own
     * captured final copies instead of this field.
     */
    private MapPrivateTeacher.DataBean currentTeacher;

    MapView mapView = null;
    /**
     * Only the first fix re-centres the map and requests coaches; later fixes just move the dot.
     */
    boolean firstLocate = true;
    /**
     * Stays true until the first map move finishes, and until then onMapStatusChange leaves
     * teacherCall alone.
     */
    private boolean firstMapStatus = true;
    /**
     * Kept as a field so onDestroy can recycle a descriptor still held here; each marker callback
     * creates it, hands it to a marker, recycles it and sets it back to null.
     */
    private BitmapDescriptor markerIcon = null;
    private Context context = this;
    private LayoutInflater inflater;

    /**
     * Only needs a Context to launch the screen; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainTeacherMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_map_layout;
    }

    @Override
    protected void initViews() {
        mapView = (MapView) findViewById(R.id.bmapView);
        container = (RelativeLayout) findViewById(R.id.rl_container);
        locateButton = (ImageView) findViewById(R.id.map_iv_location_out);
        inflater = LayoutInflater.from(context);

        // Animates back to the latest fix at zoom 14, or does nothing if no fix has arrived yet.
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToLocation(lastLocation);
            }
        });

        findViewById(R.id.finishButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        initMap();
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Zoom buttons, 3D buildings, compass, rotation and tilt are all off, so the map stays
        // flat and north-up and can only be panned and pinch-zoomed.
        mapView.showZoomControls(false);
        baiduMap.setBuildingsEnabled(false);
        UiSettings setting = baiduMap.getUiSettings();
        setting.setCompassEnabled(false);
        setting.setRotateGesturesEnabled(false);
        setting.setOverlookingGesturesEnabled(false);

        // 定位配置
        BitmapDescriptor markerDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.map_teacher_myloc);
        // NORMAL mode draws the dot without making the camera follow it, and true turns on the
        // direction arrow; the two ARGB values are the fill and stroke colours of the accuracy
        // circle.
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
                markerDescriptor, 0x16439BF9, 0x30439BF9);
        baiduMap.setMyLocationConfigeration(configuration);
        locationReceiver = new LocationReceiver();

        // The my-location layer must be enabled, or the data set in LocationReceiver is not drawn.
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationReceiver);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for fixes in bd09ll, the map's own lat/lon system, so a fix can be placed on the
        // map without conversion; a scan span of 5000 ms makes the client report every 5 seconds.
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
        locationClient.start();

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // While the map is still moving, a request that has already been sent is cancelled
                // because its centre is already out of date.
                if (!firstMapStatus) {
                    if (teacherCall.isExecuted() && teacherCall != null) {
                        teacherCall.cancel();
                    }
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Cancels the previous request before a new one replaces teacherCall, so a
                // cancelled old call reports onFailure, which does nothing, and cannot redraw the
                // map.
                if (teacherCall != null) {
                    teacherCall.cancel();
                }
                LatLng center = mapStatus.target;
                double centerLongitude = center.longitude;
                double centerLatitude = center.latitude;
                firstMapStatus = false;
                // fromBaiduCoords returns [lon, lat]: element 0 goes to the longitude parameter and
                // element 1 to latitude, matching requestTeachers(longitude, latitude, siteId).
                requestTeachers("" + StringUtils.fromBaiduCoords(centerLatitude, centerLongitude)[0], ""
                        + StringUtils.fromBaiduCoords(centerLatitude, centerLongitude)[1], "" + MainActivity.siteId);
            }
        });

        // Reads the coach id that the response callbacks stored on the marker; returning false
        // means the map's own marker-click handling still runs.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                Intent intent = new Intent(context, TeacherInstractionActivity.class);
                intent.putExtra("map_coachid", bundle.getString("map_coachid"));
                startActivity(intent);
                return false;
            }
        });
    }

    /**
     * Creates the API service on the first request and reuses it for every later one.
     */
    private void requestTeachers(String longitude, String latitude, String siteId) {
        if (apiService == null) {
            ServiceGenerator.getServiceInstance();
            apiService = ServiceGenerator.createService(RestApiService.class);
        }
        // Stores the new call in teacherCall so the next map move or onDestroy cancels this one.
        teacherCall = apiService.getMapPrivateTeachers(siteId, longitude, latitude);
        teacherCall.enqueue(new Callback<MapPrivateTeacher>() {
            @Override
            public void onResponse(Call<MapPrivateTeacher> call, Response<MapPrivateTeacher> response) {
                // The map is only redrawn when the response succeeds and has a body; failures
                // leave the current markers in place.
                if (response.isSuccess()) {
                    if (response.body() != null) {
                        final List<MapPrivateTeacher.DataBean> data = response.body().getData();
                        // Removes the previous response's markers first, so an empty or null list
                        // leaves no coach markers.
                        baiduMap.clear();
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                currentTeacher = data.get(i);
                                if (currentTeacher != null) {
                                    // Entries missing either coordinate string are skipped; a
                                    // non-numeric value would make Double.valueOf throw
                                    // NumberFormatException.
                                    if (!StringUtils.isEmpty(currentTeacher.getNorth_latitude())
                                            && !StringUtils.isEmpty(currentTeacher.getEast_longitude())) {
                                        // Latitude goes first here, matching
                                        // convertCoordinates(latitude, longitude).
                                        final LatLng position = convertCoordinates(Double.valueOf(currentTeacher.getNorth_latitude()),
                                                Double.valueOf(currentTeacher.getEast_longitude()));
                                        // Inflated without a parent because the view is never
                                        // shown; it is only turned into a bitmap by fromView.
                                        final View itemView = inflater.inflate(R.layout.item_map_teacher, null);
                                        TextView textView = (TextView) itemView.findViewById(R.id.item_map_teacher_tv);
                                        RoundedImageView headImage = (RoundedImageView) itemView
                                                .findViewById(R.id.item_map_teacher_iv);
                                        textView.setText(currentTeacher.getNick_name());
                                        // captured per teacher, the image callbacks run after the loop has moved on
                                        final String coachId = currentTeacher.getCoach_id();
                                        if (!StringUtils.isEmpty(currentTeacher.getAvatar())) {
                                            // The avatar is cropped to a 45 dp square in RGB_565,
                                            // so each marker bitmap is small; the same drawable
                                            // serves as placeholder and error image.
                                            Picasso.with(context).load(currentTeacher.getAvatar()).placeholder(R.mipmap.ic_user_profile_loading)
                                                    .error(R.mipmap.ic_user_profile_loading).config(Bitmap.Config.RGB_565)
                                                    .resize(ScreenUtils2.dp2px(context, 45.0f), ScreenUtils2.dp2px(context, 45.0f))
                                                    .centerCrop().into(headImage, new com.squareup.picasso.Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    // Must run after Picasso has set the image, because
                                                    // fromView captures what the view shows at this
                                                    // moment.
                                                    markerIcon = BitmapDescriptorFactory.fromView(itemView);
                                                    MarkerOptions option = new MarkerOptions().position(position)
                                                            .icon(markerIcon);
                                                    Marker marker = (Marker) baiduMap.addOverlay(option);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("map_coachid", coachId);
                                                    marker.setExtraInfo(bundle);

                                                    // The descriptor is recycled right after addOverlay
                                                    // has used it, and the field is cleared so onDestroy
                                                    // does not recycle it again.
                                                    markerIcon.recycle();
                                                    markerIcon = null;
                                                }

                                                @Override
                                                public void onError() {
                                                    // On a failed load the view shows the error
                                                    // drawable, and the coach still gets a marker built
                                                    // the same way.
                                                    markerIcon = BitmapDescriptorFactory.fromView(itemView);
                                                    MarkerOptions option = new MarkerOptions().position(position)
                                                            .icon(markerIcon);
                                                    Marker marker = (Marker) baiduMap.addOverlay(option);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("map_coachid", coachId);
                                                    marker.setExtraInfo(bundle);

                                                    markerIcon.recycle();
                                                    markerIcon = null;
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MapPrivateTeacher> call, Throwable t) {

            }
        });
    }

    /**
     * A null fix is ignored; otherwise the map animates to the fix's lat/lon at zoom 14.
     */
    private void moveToLocation(BDLocation location) {
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(14.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Moves a point by a small fixed offset. Example: (0, 0) gives z = 0 and theta = 0.000003, so
     * the result is lat 0.006, lon 0.0065.
     */
    private LatLng convertCoordinates(double latitude, double longitude) {
        double x = longitude;
        double y = latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lon);
    }

    /**
     * Called by the LocationClient on every fix; it updates shared state read by the locate button
     * and the first coach request.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix is ignored, which leaves lastLocation at the previous fix.
            if (bdLocation != null && mapView != null) {
                lastLocation = bdLocation;
                MyLocationData locationData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                // The accuracy value sets the radius of the shaded circle around the dot.
                baiduMap.setMyLocationData(locationData);

                if (firstLocate == true) {
                    firstLocate = false;
                    moveToLocation(bdLocation);

                    // Raw fix coordinates, longitude first. They do not go through fromBaiduCoords,
                    // unlike the request made after a map move.
                    requestTeachers("" + lastLocation.getLongitude(), "" + lastLocation.getLatitude(),
                            "" + MainActivity.siteId);
                }
            }
        }

    }

    @Override
    public void onResume() {
        // The map is hidden while paused and shown again on resume, and MapView's own lifecycle
        // calls follow the activity's.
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
        // The location client is stopped first, so no fix reaches LocationReceiver while the map
        // is being destroyed; the pending calls are then cancelled so their callbacks do not touch
        // a destroyed map.
        locationClient.stop();
        if (markerIcon != null) {
            markerIcon.recycle();
            markerIcon = null;
        }
        if (shopCall != null) {
            shopCall.cancel();
        }
        if (teacherCall != null) {
            teacherCall.cancel();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
