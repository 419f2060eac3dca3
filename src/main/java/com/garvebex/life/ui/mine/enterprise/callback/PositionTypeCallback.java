/*
 * Returns a loaded list of PositionTypeBean items to the caller through a single callback method.
 */
package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.PositionTypeBean;

import java.util.List;

public interface PositionTypeCallback {
    /**
     * 向外回调
     *
     * @param list 列表
     */
    void onPositionTypesLoaded(List<PositionTypeBean> list);
}
