/*
 * Stand-in for AMap 3D map SDK's Marker (see com.amap.api.maps.MapView): a marker on the map.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    /** Opens this marker's info window, closing any other. */
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
