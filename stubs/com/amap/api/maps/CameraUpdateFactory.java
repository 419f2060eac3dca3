/*
 * Stand-in for AMap 3D map SDK's CameraUpdateFactory (see com.amap.api.maps.MapView).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {

    /** Centres the map on target at the zoom level. */
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
