/*
 * Declares one method that passes the chosen type position as an int.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface TypeCallback {

    void onTypeSelected(int pos);
}
