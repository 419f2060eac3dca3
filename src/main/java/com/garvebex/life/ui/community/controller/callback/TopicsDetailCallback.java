/*
 * Callback that delivers a TopicsDetailBean together with an integer flag.
 */
package com.garvebex.life.ui.community.controller.callback;

import com.garvebex.life.bean.TopicsDetailBean;

public interface TopicsDetailCallback {
     void onTopicsDetailLoaded(TopicsDetailBean bean, int flag);
}
