/*
 * Callback that delivers an ArrayList of FoundSceneItemBean objects in one call.
 */
package com.garvebex.life.ui.community.controller.callback;

import com.garvebex.life.bean.FoundSceneItemBean;

import java.util.ArrayList;

public interface FoundSceneCallback {
    void onFoundScenesLoaded(ArrayList<FoundSceneItemBean> beans);
}
