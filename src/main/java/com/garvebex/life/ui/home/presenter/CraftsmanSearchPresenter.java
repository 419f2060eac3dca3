/*
 * Runs a keyword search for craftsmen with request code 0 and delivers a list of CraftsManBean
 * through CraftsmanPageCallback.onCraftsmanPageLoaded. Each request produces exactly one callback:
 * the server list when the code is 10000 and data is present, and an empty list for any other
 * code, null data or a failure.
 */
package com.garvebex.life.ui.home.presenter;

import android.text.TextUtils;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.CraftsManBean;
import com.garvebex.life.bean.CraftsmanSearchEntity;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.CraftsmanPageCallback;
import com.garvebex.life.ui.home.callbacks.data.FavoriteMarker;

import java.util.ArrayList;
import java.util.HashMap;

public class CraftsmanSearchPresenter implements FavoriteMarker, RequestUtils.ResultCallback {

    private CraftsmanPageCallback view;

    public CraftsmanSearchPresenter(CraftsmanPageCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> baseResult, int requestCode) {
        if (requestCode == 0) {
            if (baseResult.code == 10000 && baseResult.data != null) {
                // The unchecked cast only verifies ArrayList; the element type is whatever the
                // deserializer produced.
                ArrayList<CraftsManBean> entities = (ArrayList<CraftsManBean>) baseResult.data;
                view.onCraftsmanPageLoaded(entities);
            } else {
                view.onCraftsmanPageLoaded(new ArrayList<>());
            }
        }
    }


    /**
     * 按关键字搜索手艺人
     */
    public void searchCraftsmen(CraftsmanSearchEntity entity, boolean withLoading) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", entity.page);
        // A null or empty city is sent as "".
        String city = !TextUtils.isEmpty(entity.city) ? entity.city : "";
        map.put("city", city);
        // The keyword is passed through as given, with no empty check, unlike city.
        map.put("key", entity.key);
        map.put("sex", entity.sex);

        // recommend 0, 1 and 2 become "recommend", "hot" and "new". Other values leave the key out
        // of the query.
        if (entity.recommend == 0) {
            map.put("recommend", "recommend");
        } else if (entity.recommend == 1) {
            map.put("recommend", "hot");
        } else if (entity.recommend == 2) {
            map.put("recommend", "new");
        }
        // Request code 0 matches the branch checked in onSuccess and onFailure.
        RequestUtils.request(withLoading, RetrofitClient.getApiService().searchCraftsmen(map), this, 0);

    }

    @Override
    public void onFailure(Throwable e, int requestCode) {
        if (requestCode == 0) {
            view.onCraftsmanPageLoaded(new ArrayList<>());
        }
    }
}
