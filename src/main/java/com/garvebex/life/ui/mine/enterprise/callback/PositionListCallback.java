package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.PositionBean;

import java.util.List;

/**
 * 岗位列表回调
 */
public interface PositionListCallback {
    /**
     * 向外回调加载好的数据
     *
     * @param list 列表
     */
    void onLoaded(List<PositionBean> list);
}
