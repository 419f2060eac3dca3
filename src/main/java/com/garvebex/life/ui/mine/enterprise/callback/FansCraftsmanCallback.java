package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.FansCraftsmanBean;

import java.util.List;

/**
 * 工匠粉丝列表回调
 */
public interface FansCraftsmanCallback {
    /**
     * 向外回调
     *
     * @param list 列表
     */
    void onLoaded(List<FansCraftsmanBean> list);
}
