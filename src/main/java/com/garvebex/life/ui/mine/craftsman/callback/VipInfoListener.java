/*
 * A single callback that hands a loaded VipInfoBean to the implementer.
 */
package com.garvebex.life.ui.mine.craftsman.callback;

import com.garvebex.life.bean.VipInfoBean;

public interface VipInfoListener {
   void onVipInfoLoaded(VipInfoBean vipInfo);
}
