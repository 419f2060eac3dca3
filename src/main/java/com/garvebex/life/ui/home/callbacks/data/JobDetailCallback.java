/*
 * Delivers one EnterpriseJobDetailBean together with an int code in a single call.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.EnterpriseJobDetailBean;

public interface JobDetailCallback {

    void onJobDetailLoaded(EnterpriseJobDetailBean enterpriseJobDetailBean, int code);
}
