/*
 * Callback that delivers an ArrayList of FoundBean items in one call.
 */
package com.garvebex.life.ui.community.controller.callback;

import com.garvebex.life.bean.FoundBean;

import java.util.ArrayList;

public interface FoundListCallback {
    void onFoundListLoaded(ArrayList<FoundBean> bean);
}
