/*
 * Pair of callbacks for a count going up or down. Each receives a flag, the NumberBean result and
 * the affected FoundBean.
 */
package com.garvebex.life.ui.community.controller.callback;

import com.garvebex.life.bean.FoundBean;
import com.garvebex.life.bean.NumberBean;

public interface FoundBeanNumberCallback {
    void onFoundBeanIncreased(int flag, NumberBean bean, FoundBean original);
    void onFoundBeanDecreased(int flag, NumberBean bean, FoundBean original);
}
