/*
 * Fetches company hot-search terms and company-name suggestions for a city and passes each result
 * to a SearchTagCallback. loadHotSearch and loadTags both send their request through RequestUtils
 * with this object as the callback, tagging it 0 or 1. onSuccess and onFailure use that tag to
 * choose which view method to call. For tags 0 and 1, every path ends in exactly one view call,
 * and an empty list is sent for errors, non-10000 codes and null data.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.SearchHotItemEntity;
import com.garvebex.life.bean.SearchHotListEntity;
import com.garvebex.life.bean.TagBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.AdMarker;
import com.garvebex.life.ui.home.callbacks.data.SearchTagCallback;

import java.util.ArrayList;

public class EnterpriseHotSearchPresenter implements AdMarker, RequestUtils.ResultCallback {
    private SearchTagCallback view;
    public EnterpriseHotSearchPresenter(SearchTagCallback view) {
        this.view = view;
    }
    public void loadTags(String city, String key) {
        // "nationwide" means no city filter
        if (city.equals("全国")) {
            city = "";
        }
        // Tag 1 routes the response to onTagsLoaded. The first argument is fixed to false here,
        // while loadHotSearch passes its caller's flag.
        RequestUtils.request(false,RetrofitClient.getApiService().searchCompanyLike(city, key), this, 1);
    }
    public void loadHotSearch(String city, boolean loading) {
        // The hot-search request gets the same empty-city substitution as loadTags.
        if (city.equals("全国")) {
            city = "";
        }
        RequestUtils.request(loading,RetrofitClient.getApiService().getCompanyHotSearch(city), this, 0);
    }
    @Override
    public void onSuccess(BaseResult<Object> result, int requestType) {
        if (requestType == 0) {
            if (result.code == 10000) {
                if (result.data != null) {
                    // This cast to a list of TagBean is unchecked, so element types are only
                    // checked when the loop reads b.name.
                    ArrayList<TagBean> bean = (ArrayList<TagBean>) result.data;
                    ArrayList<SearchHotListEntity> entityList = new ArrayList<>();
                    ArrayList<SearchHotItemEntity> entities = new ArrayList<>();
                    for (TagBean b : bean) {
                        SearchHotItemEntity item = new SearchHotItemEntity(b.name);
                        entities.add(item);
                    }
                    // All names are wrapped into one SearchHotListEntity with the fixed first
                    // argument 1, so on success the view always gets a one-element outer list. For
                    // example, three tags give one group holding three items, and an empty data
                    // list gives one group holding none.
                    SearchHotListEntity entity = new SearchHotListEntity(1, entities);
                    entityList.add(entity);
                    view.onHotListLoaded(entityList);
                } else {
                    view.onHotListLoaded(new ArrayList<>());
                }
            } else {
                view.onHotListLoaded(new ArrayList<>());
            }
        } else if (requestType == 1) {
            if (result.code == 10000) {
                if (result.data != null) {
                    // Tag results pass the server list straight through; the cast does not copy or
                    // convert it.
                    ArrayList<TagBean> bean = (ArrayList<TagBean>) result.data;
                    view.onTagsLoaded(bean);
                } else {
                    view.onTagsLoaded(new ArrayList<>());
                }
            } else {
                view.onTagsLoaded(new ArrayList<>());
            }
        }
    }
    @Override
    public void onFailure(Throwable throwable, int requestType) {
        if (requestType == 0) {
            // A network failure gives the same empty result as a bad response code, so the view
            // cannot tell the two apart.
            view.onHotListLoaded(new ArrayList<>());
        } else if (requestType == 1) {
            view.onTagsLoaded(new ArrayList<>());
        }
    }
}
