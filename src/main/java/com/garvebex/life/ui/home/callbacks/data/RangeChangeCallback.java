/*
 * Delivers a start year and an end year as two ints in one call.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface RangeChangeCallback {

    void onRangeChanged(int startYear, int endYear);
}
