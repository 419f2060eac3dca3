package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.ConcernCraftsmanBean;

import java.util.List;

/**
 * 工匠关注信息回调
 */
public interface ConcernCraftsmanCallback {
    /**
     * 向外回调
     *
     * @param list 列表
     */
    void onLoaded(List<ConcernCraftsmanBean> list);
}
