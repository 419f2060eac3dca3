/*
 * A single callback that receives a loaded list of ResumeStateBean values.
 */
package com.garvebex.life.ui.mine.craftsman.callback;

import com.garvebex.life.bean.ResumeStateBean;

import java.util.List;

public interface ResumeStateListListener {
   void onResumeStatesLoaded(List<ResumeStateBean> states);
}
