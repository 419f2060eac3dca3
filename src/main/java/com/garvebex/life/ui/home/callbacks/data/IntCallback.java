/*
 * Declares one method, onCountChanged, that passes a single int named from.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface IntCallback {

    void onCountChanged(int from);
}
