/*
 * Declares one method that passes the newly selected position as an int.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface SelectionCallback {

    void onSelectionChanged(int position);
}
