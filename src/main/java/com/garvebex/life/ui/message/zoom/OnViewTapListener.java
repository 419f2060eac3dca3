package com.garvebex.life.ui.message.zoom;

import android.view.View;

/**
 * A single tap on a ZoomableDraweeView (not part of a double tap); x and y are in the view's pixels.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
