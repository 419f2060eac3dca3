/*
 * Callbacks for a resume action, which carries the item's list position, and for a firm action,
 * which does not.
 */
package com.garvebex.life.ui.message.listener;

import com.garvebex.life.bean.FirmMyBean;
import com.garvebex.life.bean.ResumeIdBean;

public interface FirmResumeListener {

    void onResumeAction(ResumeIdBean bean,int position);

    void onFirmAction(FirmMyBean bean);

}
