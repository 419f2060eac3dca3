/*
 * Pair of callbacks for a count going up or down. Each receives a flag, the NumberBean result and
 * the affected FoundDetailBean.
 */
package com.garvebex.life.ui.community.controller.callback;

import com.garvebex.life.bean.FoundDetailBean;
import com.garvebex.life.bean.NumberBean;

public interface FoundNumberCallback {
    void onFoundIncreased(int flag, NumberBean bean, FoundDetailBean original);
    void onFoundDecreased(int flag, NumberBean bean, FoundDetailBean original);
}
