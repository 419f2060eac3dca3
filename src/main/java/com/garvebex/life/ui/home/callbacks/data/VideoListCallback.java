/*
 * Declares one method that passes a loaded list of VideoBean entries.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.VideoBean;

import java.util.ArrayList;

public interface VideoListCallback {

    void onVideosLoaded(ArrayList<VideoBean> videoBeanList);
}
