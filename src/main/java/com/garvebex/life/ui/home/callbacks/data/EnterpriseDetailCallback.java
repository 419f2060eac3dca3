/*
 * Declares one method that passes a loaded EnterpriseDetailBean to an implementer.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.EnterpriseDetailBean;

public interface EnterpriseDetailCallback {

    void onEnterpriseDetailLoaded(EnterpriseDetailBean enterpriseDetailBean);
}
