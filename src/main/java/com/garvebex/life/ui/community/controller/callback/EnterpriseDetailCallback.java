/*
 * Single-method callback that delivers an EnterpriseDynamicDetailBean to its implementer.
 */
package com.garvebex.life.ui.community.controller.callback;

import com.garvebex.life.bean.EnterpriseDynamicDetailBean;

public interface EnterpriseDetailCallback {
     void onEnterpriseDetailLoaded(EnterpriseDynamicDetailBean bean);
}
