/*
 * Stand-in for AMap 3D map SDK's AMap (see com.amap.api.maps.MapView for why the map is a
 * stand-in): the map's state as the app sets it (camera, zoom range, markers, the open info
 * window, listeners), drawn by its MapView.
 */
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        /** @return true when the click is handled, so the map does not open the info window */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        /** The whole info window, or null to use getInfoContents. */
        View getInfoWindow(Marker marker);

        /** The inside of a default window frame, or null for the default window. */
        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings;
    /** Where a new map looks, as AMap's own does: the middle of Beijing at zoom 10. */
    private LatLng target = new LatLng(39.92421106207774, 116.39786327434547);
    private float zoom = 10;
    private float minZoom = 3;
    private float maxZoom = 20;
    final List<Marker> markers = new ArrayList<>();
    Marker infoWindowMarker;
    OnMapLoadedListener mapLoadedListener;
    OnMarkerClickListener markerClickListener;
    OnInfoWindowClickListener infoWindowClickListener;
    InfoWindowAdapter infoWindowAdapter;

    AMap(MapView view) {
        this.view = view;
        uiSettings = new UiSettings(view);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves the camera at once; the zoom is held to the map's zoom range. */
    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
        view.requestLayout();
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public void setMinZoomLevel(float level) {
        minZoom = level;
        zoom = Math.max(zoom, minZoom);
    }

    public void setMaxZoomLevel(float level) {
        maxZoom = level;
        zoom = Math.min(zoom, maxZoom);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Takes every marker and the info window off the map. */
    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        view.updateInfoWindow();
    }

    /** Used by Marker.showInfoWindow: the map shows one info window at a time. */
    public void showInfoWindow(Marker marker) {
        if (markers.contains(marker)) {
            infoWindowMarker = marker;
            view.updateInfoWindow();
        }
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
        view.updateInfoWindow();
    }
}
