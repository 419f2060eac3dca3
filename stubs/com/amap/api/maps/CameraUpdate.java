/*
 * Stand-in for AMap 3D map SDK's CameraUpdate (see com.amap.api.maps.MapView): a camera move.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
