// Stands in for the Baidu map SDK's MarkerOptions (not served): a marker's position and icon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Marker createMarker() {
        // The map keeps its own copy of the icon, as the real one hands it to its renderer, so the
        // caller may recycle the descriptor.
        return new Marker(position, icon.copy());
    }
}
