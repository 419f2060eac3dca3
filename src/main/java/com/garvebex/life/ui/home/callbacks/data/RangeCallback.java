/*
 * Delivers a pair of ints, from and to, in one call.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface RangeCallback {

    void onRangeSelected(int from, int to);
}
