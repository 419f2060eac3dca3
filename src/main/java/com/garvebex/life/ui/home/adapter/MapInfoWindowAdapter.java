/*
 * Supplies a custom info window for AMap markers. The layout is inflated once, on the first
 * request, and reused after that. Each call refills its title and snippet views from the marker's
 * options.
 */
package com.garvebex.life.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.garvebex.life.R;

/**
 * 地图
 */
public class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context = null;
    private View infoView = null;

    private TextView titleView;
    private TextView snippetView;

    public MapInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getInfoWindow(Marker marker) {
        // All markers share this one view, so each window shown overwrites the text of the
        // previous one.
        if (infoView == null) {
            infoView = LayoutInflater.from(context).inflate(R.layout.view_map_info_window, null);

            titleView = infoView.findViewById(R.id.title);
            snippetView = infoView.findViewById(R.id.snippet);
        }

        bindMarker(marker);

        return infoView;
    }

    private void bindMarker(Marker marker) {
        MarkerOptions option = marker.getOptions();
        String title = option.getTitle();
        String snippet = option.getSnippet();

        titleView.setText(title);
        snippetView.setText(snippet);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
