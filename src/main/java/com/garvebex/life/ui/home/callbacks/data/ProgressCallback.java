/*
 * Declares one method that passes a changed quantity as an int.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface ProgressCallback {

    void onProgressChanged(int quantity);
}
