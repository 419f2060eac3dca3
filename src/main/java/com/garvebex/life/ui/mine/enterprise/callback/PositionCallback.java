package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.PositionBean;

/**
 * 位置回调
 */
public interface PositionCallback {
    /**
     * 向外回调
     *
     * @param position 位置
     * @param internet 岗位信息
     */
    void onPositionChanged(int position, PositionBean internet);
}
