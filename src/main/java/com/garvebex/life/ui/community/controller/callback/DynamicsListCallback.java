/*
 * Single-method callback that hands an ArrayList of DynamicBean items to its implementer.
 */
package com.garvebex.life.ui.community.controller.callback;

import com.garvebex.life.bean.DynamicBean;

import java.util.ArrayList;

public interface DynamicsListCallback {
    void onDynamicsListLoaded(ArrayList<DynamicBean> bean);
}
