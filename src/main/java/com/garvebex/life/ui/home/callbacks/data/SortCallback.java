/*
 * Declares one method that passes the chosen sort position as an int.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface SortCallback {

    void onSortChanged(int pos);
}
