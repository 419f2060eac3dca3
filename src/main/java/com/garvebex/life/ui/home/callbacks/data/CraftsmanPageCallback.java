/*
 * Delivers one batch of CraftsManBean entries as an ArrayList in a single call.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.CraftsManBean;

import java.util.ArrayList;

public interface CraftsmanPageCallback {

    void onCraftsmanPageLoaded(ArrayList<CraftsManBean> craftsManBeanList);
}
