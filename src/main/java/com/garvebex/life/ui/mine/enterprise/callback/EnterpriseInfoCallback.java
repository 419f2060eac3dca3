package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.EnterpriseInfoBean;

/**
 * 企业信息回调
 */
public interface EnterpriseInfoCallback {

    /**
     * 向外回传企业信息
     *
     * @param enterpriseInfoBean 企业信息
     */
    void onEnterpriseInfo(EnterpriseInfoBean enterpriseInfoBean);
}
