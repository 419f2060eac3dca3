/*
 * A single callback that hands a loaded MyResumeBean to the implementer.
 */
package com.garvebex.life.ui.mine.craftsman.callback;

import com.garvebex.life.bean.MyResumeBean;

public interface MyResumeListener {
   void onMyResumeLoaded(MyResumeBean resume);
}
