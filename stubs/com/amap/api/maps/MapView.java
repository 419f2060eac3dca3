/*
 * Stand-in for AMap 3D map SDK's MapView (com.amap.api:3dmap, served, but a native renderer: under
 * Robolectric its MapView is made, yet moveCamera leaves the camera where it was, its native
 * layer is missing (UnsatisfiedLinkError) and it draws nothing, so no info window can be tapped).
 * This plain view keeps what the app sets on its AMap (camera, markers, settings, listeners) and
 * draws it without map tiles: a grid, each marker's picture where it stands at the camera's
 * centre and zoom (Web Mercator, 256 px tiles), the open info window as a real child view that
 * can be tapped, the logo and, if asked, a scale. A tap on a marker goes to the marker click
 * listener, and opens its info window unless the listener handles it.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.Locale;

public class MapView extends FrameLayout {
    private static final String SAVED_LAT = "amap.camera.lat";
    private static final String SAVED_LNG = "amap.camera.lng";
    private static final String SAVED_ZOOM = "amap.camera.zoom";

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private View infoWindow;
    private boolean loaded;
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /** Takes back the camera kept by onSaveInstanceState, if any. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_ZOOM)) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(savedInstanceState.getDouble(SAVED_LAT),
                    savedInstanceState.getDouble(SAVED_LNG)), savedInstanceState.getFloat(SAVED_ZOOM)));
        }
    }

    /** The plain view has no renderer to start. */
    public void onResume() {
    }

    /** The plain view has no renderer to stop. */
    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(SAVED_LAT, camera.target.latitude);
        outState.putDouble(SAVED_LNG, camera.target.longitude);
        outState.putFloat(SAVED_ZOOM, camera.zoom);
    }

    /**
     * Puts the info window of the map's chosen marker on the view: the adapter's window, else
     * its contents on a white frame, else the marker's title and snippet.
     */
    void updateInfoWindow() {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
        Marker marker = map.infoWindowMarker;
        if (marker != null) {
            View window = map.infoWindowAdapter != null ? map.infoWindowAdapter.getInfoWindow(marker) : null;
            if (window == null) {
                View contents = map.infoWindowAdapter != null ? map.infoWindowAdapter.getInfoContents(marker) : null;
                if (contents == null) {
                    TextView text = new TextView(getContext());
                    String snippet = marker.getOptions().getSnippet();
                    text.setText(marker.getOptions().getTitle() + (snippet == null ? "" : "\n" + snippet));
                    text.setTextColor(Color.BLACK);
                    contents = text;
                }
                FrameLayout frame = new FrameLayout(getContext());
                frame.setBackgroundColor(Color.WHITE);
                int pad = Math.round(8 * density);
                frame.setPadding(pad, pad, pad, pad);
                detach(contents);
                frame.addView(contents);
                window = frame;
            }
            detach(window);
            window.setOnClickListener(v -> {
                if (map.infoWindowClickListener != null) {
                    map.infoWindowClickListener.onInfoWindowClick(marker);
                }
            });
            infoWindow = window;
            addView(window, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        invalidate();
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.infoWindowMarker;
        if (infoWindow != null && marker != null) {
            float[] at = toScreen(marker.getOptions().getPosition());
            Bitmap icon = icon(marker);
            int above = icon != null ? icon.getHeight() : Math.round(16 * density);
            int w = infoWindow.getMeasuredWidth();
            int h = infoWindow.getMeasuredHeight();
            int x = Math.round(at[0]) - w / 2;
            int y = Math.round(at[1]) - above - h;
            infoWindow.layout(x, y, x + w, y + h);
        }
        if (!loaded) {
            loaded = true;
            post(() -> {
                if (map.mapLoadedListener != null) {
                    map.mapLoadedListener.onMapLoaded();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xFFDDD8CE);
        float step = 64 * density;
        for (float x = step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            float[] at = toScreen(marker.getOptions().getPosition());
            Bitmap icon = icon(marker);
            if (icon != null) {
                canvas.drawBitmap(icon, at[0] - icon.getWidth() / 2f, at[1] - icon.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(at[0], at[1] - 8 * density, 8 * density, paint);
            }
        }
        UiSettings settings = map.getUiSettings();
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        float bottom = getHeight() - 4 * density;
        canvas.drawText("高德地图", 4 * density, bottom - settings.logoBottomMargin, paint);
        if (settings.scaleControlsEnabled) {
            float length = 80 * density;
            float right = getWidth() - 8 * density;
            canvas.drawLine(right - length, bottom, right, bottom, paint);
            canvas.drawText(distanceLabel(length), right - length, bottom - 4 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < 8 * density) {
            Marker hit = markerAt(event.getX(), event.getY());
            if (hit != null && (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(hit))) {
                hit.showInfoWindow();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** The topmost marker whose picture covers (x, y). */
    private Marker markerAt(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            float[] at = toScreen(marker.getOptions().getPosition());
            Bitmap icon = icon(marker);
            float half = icon != null ? icon.getWidth() / 2f : 8 * density;
            float height = icon != null ? icon.getHeight() : 16 * density;
            if (x >= at[0] - half && x <= at[0] + half && y >= at[1] - height && y <= at[1]) {
                return marker;
            }
        }
        return null;
    }

    private Bitmap icon(Marker marker) {
        return marker.getOptions().getIcon() != null ? marker.getOptions().getIcon().getBitmap(getContext()) : null;
    }

    /** Where a point lies on the view, with the camera's target at the view's centre. */
    private float[] toScreen(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double world = 256 * density * Math.pow(2, camera.zoom);
        double[] p = mercator(point, world);
        double[] c = mercator(camera.target, world);
        return new float[]{(float) (getWidth() / 2.0 + p[0] - c[0]), (float) (getHeight() / 2.0 + p[1] - c[1])};
    }

    private static double[] mercator(LatLng point, double world) {
        double x = (point.longitude + 180) / 360 * world;
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, point.latitude))));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        return new double[]{x, y};
    }

    /** The ground distance that length pixels span at the camera's latitude and zoom. */
    private String distanceLabel(float length) {
        CameraPosition camera = map.getCameraPosition();
        double metresPerPixel = 40075016.686 * Math.cos(Math.toRadians(camera.target.latitude))
                / (256 * density * Math.pow(2, camera.zoom));
        double metres = metresPerPixel * length;
        return metres >= 1000 ? String.format(Locale.CHINA, "%.1f公里", metres / 1000)
                : String.format(Locale.CHINA, "%d米", Math.round(metres));
    }
}
