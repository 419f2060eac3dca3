/*
 * Two callbacks: one receives a selected int count, the other a loaded FlushCountBean.
 */
package com.garvebex.life.ui.mine.craftsman.callback;

import com.garvebex.life.bean.FlushCountBean;

public interface FlushCountListener {
   void onCountSelected(int count);

   void onFlushCountLoaded(FlushCountBean flushCount);
}
