/*
 * Two callbacks: one receives a ShieldBean list with a boolean flag, the other a pair of int
 * values.
 */
package com.garvebex.life.ui.mine.craftsman.callback;

import com.garvebex.life.bean.ShieldBean;

import java.util.List;

public interface ShieldListListener {
   void onShieldsUpdated(List<ShieldBean> shields, boolean flag);

   void onRangeChanged(int first, int second);
}
