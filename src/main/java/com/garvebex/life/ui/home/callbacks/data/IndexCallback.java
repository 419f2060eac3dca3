/*
 * Declares one method that passes the current position as an int.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface IndexCallback {

    void onIndexSelected(int currPosition);
}
