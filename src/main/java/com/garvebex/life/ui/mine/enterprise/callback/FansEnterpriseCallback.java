/*
 * Returns a loaded list of FansEnterpriseBean items to the caller through a single callback
 * method.
 */
package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.FansEnterpriseBean;

import java.util.List;

public interface FansEnterpriseCallback {
    /**
     * 向外回调
     *
     * @param list 列表
     */
    void onLoaded(List<FansEnterpriseBean> list);
}
