/*
 * Declares one method that passes a changed position as an int.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface IndexChangeCallback {

    void onIndexChanged(int position);
}
