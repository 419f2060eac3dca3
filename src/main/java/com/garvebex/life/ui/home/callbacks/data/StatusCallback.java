/*
 * Declares one method that passes a single boolean favorite status.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface StatusCallback {

    void onStatusChanged(boolean favorite);
}
