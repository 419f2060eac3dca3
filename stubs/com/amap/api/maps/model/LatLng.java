/*
 * Stand-in for AMap 3D map SDK's LatLng (com.amap.api:3dmap; see com.amap.api.maps.MapView for
 * why the map is a stand-in): a point on the map in degrees.
 */
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Latitude is held to -90..90; longitude is brought into -180..180.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = longitude >= -180 && longitude <= 180 ? longitude
                : ((longitude - 180) % 360 + 360) % 360 - 180;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
