/*
 * Pair of callbacks for a count going up or down. Each receives a flag, the NumberBean result and
 * the affected DynamicBean.
 */
package com.garvebex.life.ui.community.controller.callback;

import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.NumberBean;

public interface DynamicNumberCallback {
    void onNumberIncreased(int flag, NumberBean bean, DynamicBean original);
    void onNumberDecreased(int flag, NumberBean bean, DynamicBean original);
}
