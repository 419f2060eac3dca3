/*
 * Callback that delivers an ArrayList of DynamicBean objects in one call.
 */
package com.garvebex.life.ui.community.controller.callback;

import com.garvebex.life.bean.DynamicBean;

import java.util.ArrayList;

public interface DynamicBeanListCallback {
     void onDynamicBeansLoaded(ArrayList<DynamicBean> bean);
}
