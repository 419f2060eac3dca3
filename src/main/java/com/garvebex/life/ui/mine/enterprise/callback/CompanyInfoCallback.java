package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.CompanyInfoBean;

/**
 * 公司信息回调
 */
public interface CompanyInfoCallback {
    /**
     * 向外回调位置
     *
     * @param position 位置
     */
    void onPosition(int position);

    /**
     * 向外回调的公司信息
     *
     * @param companyInfoBean 公司信息
     */
    void onCompanyInfo(CompanyInfoBean companyInfoBean);
}
