/*
 * A single callback that hands a loaded MyInfoBean to the implementer.
 */
package com.garvebex.life.ui.mine.craftsman.callback;

import com.garvebex.life.bean.MyInfoBean;

public interface MyInfoListener {
   void onMyInfoLoaded(MyInfoBean info);
}
