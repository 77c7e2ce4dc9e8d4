// Stands in for the Baidu location SDK's LocationClient (not served; a device). On start() it
// reports one fix to its listeners, at the coordinates set by the string resources
// stub_location_latitude / stub_location_longitude (src/main/res/values/stubs.xml).
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import orange.com.orangesports.R;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(context.getString(R.string.stub_location_latitude)));
        location.setLongitude(Double.parseDouble(context.getString(R.string.stub_location_longitude)));
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    // Only one fix is ever reported, so there is nothing to stop.
    public void stop() {
    }
}
