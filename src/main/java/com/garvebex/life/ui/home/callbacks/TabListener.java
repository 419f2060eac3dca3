/*
 * Reports a new page index, or a reset that carries an int size.
 */
package com.garvebex.life.ui.home.callbacks;

public interface TabListener {

    void onPageChanged(int index);

    void onPageReset(int size);
}
