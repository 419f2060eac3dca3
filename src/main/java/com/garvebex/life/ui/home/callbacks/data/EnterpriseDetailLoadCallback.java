/*
 * Declares one method that passes a loaded EnterpriseBean to an implementer.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.EnterpriseBean;

public interface EnterpriseDetailLoadCallback {

    void onEnterpriseLoaded(EnterpriseBean enterpriseBean);
}
