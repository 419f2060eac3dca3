/*
 * Delivers two separate results: a list of EnterpriseJobBean entries and the CompanyBean nested in
 * EnterpriseDetailBean.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.EnterpriseDetailBean;
import com.garvebex.life.bean.EnterpriseJobBean;

import java.util.ArrayList;

public interface EnterpriseCallback {

    void onJobsLoaded(ArrayList<EnterpriseJobBean> enterpriseJobBeanList);

    void onCompanyLoaded(EnterpriseDetailBean.CompanyBean company);
}
