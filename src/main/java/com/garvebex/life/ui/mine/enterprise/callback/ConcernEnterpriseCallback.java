package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.ConcernEnterpriseBean;

import java.util.List;

/**
 * 关注企业回调
 */
public interface ConcernEnterpriseCallback {
    /**
     * 向外回传加载的数据
     *
     * @param list 列表
     */
    void onLoaded(List<ConcernEnterpriseBean> list);
}
