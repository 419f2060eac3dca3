/*
 * Two callbacks: one receives a selected int index, the other a loaded ResumeInfoBean.
 */
package com.garvebex.life.ui.mine.craftsman.callback;

import com.garvebex.life.bean.ResumeInfoBean;

public interface ResumeInfoListener {
   void onIndexSelected(int index);

   void onResumeInfoLoaded(ResumeInfoBean resumeInfo);
}
