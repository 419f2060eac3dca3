/*
 * A single callback that hands over a refreshed list of ResumeStateBean values.
 */
package com.garvebex.life.ui.mine.craftsman.callback;

import com.garvebex.life.bean.ResumeStateBean;

import java.util.List;

public interface ResumeStateRefreshListener {
   void onResumeStatesRefreshed(List<ResumeStateBean> states);
}
