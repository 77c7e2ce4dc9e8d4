/*
 * Keeps the Application object in a static field set in onCreate and sets up Universal Image
 * Loader with its default configuration. It also wraps a Baidu LocationClient that is created on
 * the first startLocation call. Fixes arrive through the registered listener and overwrite the
 * location field, which getLocation reads. stopLocation only stops the client and leaves the last
 * fix in place.
 */
package orange.com.orangesports.application;

import android.app.Application;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseApplication extends Application {

    /**
     * Null until onCreate runs; getInstance and getContext both return this field.
     */
    private static BaseApplication instance;

    private LocationClient locationClient;
    private BDLocation location;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Starts locating; each fix is kept for getLocation.
     */
    public void startLocation() {
        // The client, its listener and its options are set up only on the first call. Later calls
        // just start the existing client again.
        if (locationClient == null) {
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    location = bdLocation;
                }
            });
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // Coordinates are requested in Baidu's bd09ll latitude/longitude system.
            option.setCoorType("bd09ll");
            locationClient.setLocOption(option);
        }
        locationClient.start();
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * The latest fix, or null before the first one.
     */
    public BDLocation getLocation() {
        return location;
    }
}
