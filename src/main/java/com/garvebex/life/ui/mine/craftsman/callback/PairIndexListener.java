/*
 * A single callback that reports two int values, first and second, in one call.
 */
package com.garvebex.life.ui.mine.craftsman.callback;

public interface PairIndexListener {
   void onPairChanged(int first, int second);
}
