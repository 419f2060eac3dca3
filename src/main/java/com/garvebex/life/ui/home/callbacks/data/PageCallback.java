/*
 * Declares one method that passes a page index as an int.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface PageCallback {

    void onPageLoaded(int pageIndex);
}
