/*
 * Stand-in for AMap 3D map SDK's UiSettings (see com.amap.api.maps.MapView): what the map shows
 * and lets the user do. The plain view draws the logo (a negative margin puts it out of sight)
 * and, when asked, the zoom level as its scale; it has no zoom buttons or gestures, so those two
 * settings are only kept.
 */
package com.amap.api.maps;

public final class UiSettings {
    private final MapView view;
    boolean zoomControlsEnabled = true;
    boolean scaleControlsEnabled = false;
    boolean allGesturesEnabled = true;
    int logoBottomMargin = 0;

    UiSettings(MapView view) {
        this.view = view;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
        view.invalidate();
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    /** In pixels, from the bottom of the map. */
    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
        view.invalidate();
    }
}
