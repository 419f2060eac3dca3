/*
 * Declares one method that passes a loaded list of DynamicBean entries.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.DynamicBean;

import java.util.ArrayList;

public interface DynamicListCallback {

    void onDynamicsLoaded(ArrayList<DynamicBean> dynamicList);
}
