/*
 * Declares one method that passes a loaded list of PositionBean entries.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.PositionBean;

import java.util.ArrayList;

public interface PositionListCallback {

    void onPositionsLoaded(ArrayList<PositionBean> jobList);
}
