/*
 * Declares one method that passes a loaded list of PictureBean entries.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.PictureBean;

import java.util.ArrayList;

public interface PictureListCallback {

    void onPicturesLoaded(ArrayList<PictureBean> pictureBeans);
}
