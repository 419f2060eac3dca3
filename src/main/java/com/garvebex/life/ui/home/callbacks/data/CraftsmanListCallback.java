/*
 * Delivers three separate results for one listing: the CraftsManBean entries, an int total, and a
 * list of BannerBean entries.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.BannerBean;
import com.garvebex.life.bean.CraftsManBean;

import java.util.ArrayList;

public interface CraftsmanListCallback {

    void onCraftsmenLoaded(ArrayList<CraftsManBean> craftsManBeanList);

    void onTotalLoaded(int total);

    void onBannersLoaded(ArrayList<BannerBean> bannerBeanList);
}
