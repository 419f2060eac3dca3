/*
 * Callback that reports a position change as a starting index and a total.
 */
package com.garvebex.life.ui.community.controller.callback;

public interface PositionCallback {
    void onPositionChanged(int from, int total);
}
