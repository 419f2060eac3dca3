/*
 * Searches companies by keyword, city, page and sort mode, and delivers the matched list to an
 * EnterpriseSearchCallback. searchEnterprises turns the EnterpriseSearchEntity into a query map
 * and sends it under tag 0. onSuccess and onFailure answer only that tag, and report an empty list
 * for a bad code, null data or a failure.
 */
package com.garvebex.life.ui.home.presenter;

import android.text.TextUtils;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.EnterpriseSearchEntity;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.EnterpriseSearchCallback;
import com.garvebex.life.ui.home.callbacks.data.FilterMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterpriseKeywordSearchPresenter implements FilterMarker, RequestUtils.ResultCallback {
    private EnterpriseSearchCallback view;
    public EnterpriseKeywordSearchPresenter(EnterpriseSearchCallback view) {
        this.view = view;
    }

    public void searchEnterprises (EnterpriseSearchEntity searchParams, boolean loading) {
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("page", searchParams.page);
        // A null or empty city is sent as an empty string, so the city key is always present.
        queryParams.put("city", !TextUtils.isEmpty(searchParams.city) ? searchParams.city : "");
        String recommend = null;
        // Modes 0, 1 and 2 map to recommend, hot and new. Any other value leaves recommend null,
        // and that null is still put into the map.
        switch (searchParams.recommend) {
            case 0:
                recommend = "recommend";
                break;
            case 1:
                recommend = "hot";
                break;
            case 2:
                recommend = "new";
                break;
        }
        queryParams.put("recommend", recommend);
        // The key is put as given, so a null keyword goes into the map as null.
        queryParams.put("key", searchParams.key);
        RequestUtils.request(loading,RetrofitClient.getApiService().searchCompanyNew(queryParams), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int requestType) {
        if (requestType == 0) {
            if (result.code == 10000 && result.data != null) {
                // The raw List is handed on as it is, and its element type is not checked here.
                List datas = (List) result.data;
                view.onSearchResults(datas);
            } else {
                view.onSearchResults(new ArrayList<>());
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable, int requestType) {
        if (requestType == 0) {
            view.onSearchResults(new ArrayList<>());
        }
    }
}
