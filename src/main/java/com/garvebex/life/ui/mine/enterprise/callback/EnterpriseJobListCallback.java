package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.EnterpriseJobBean;

import java.util.List;

/**
 * 岗位列表回调
 */
public interface EnterpriseJobListCallback {
    /**
     * 向外回调
     *
     * @param list 列表
     */
    void onLoaded(List<EnterpriseJobBean> list);
}
