/*
 * Passes an item position together with a boolean favorite flag in one call.
 */
package com.garvebex.life.ui.home.callbacks;

public interface ToggleCallback {

    void onItemToggled(int position, boolean favorite);
}
