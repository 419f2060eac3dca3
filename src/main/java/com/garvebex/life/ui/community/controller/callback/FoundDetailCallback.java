/*
 * Callback that delivers a FoundDetailBean together with an integer flag.
 */
package com.garvebex.life.ui.community.controller.callback;

import com.garvebex.life.bean.FoundDetailBean;

public interface FoundDetailCallback {
     void onFoundDetailLoaded(FoundDetailBean bean, int flag);
}
