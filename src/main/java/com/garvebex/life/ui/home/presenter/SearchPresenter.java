/*
 * Loads the hot-search list with request code 0 (loadTags) and keyword-matched tags with request
 * code 1 (searchTags) for SearchHotCallback. Both methods send the city value 全国 as "". For code
 * 0, all returned tag names are wrapped into one SearchHotListEntity of type 1; for code 1, the
 * TagBean list is passed through unchanged. Non-10000 codes, null data and failures give empty
 * lists.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.SearchHotItemEntity;
import com.garvebex.life.bean.SearchHotListEntity;
import com.garvebex.life.bean.TagBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.FollowMarker;
import com.garvebex.life.ui.home.callbacks.data.SearchHotCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchPresenter implements FollowMarker, RequestUtils.ResultCallback {

    private SearchHotCallback view;

    public SearchPresenter(SearchHotCallback view){
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> baseResult, int requestCode) {
        if (requestCode == 0) {
            if (baseResult.code == 10000) {
                if (baseResult.data == null) {
                    view.onHotListLoaded(new ArrayList<>());
                }else{
                    // Example: tags named a and b become one SearchHotListEntity(1, [a, b]). An
                    // empty server list still yields one entity whose item list is empty, not an
                    // empty outer list.
                    ArrayList<TagBean> messages = (ArrayList<TagBean>)baseResult.data;
                    ArrayList<SearchHotListEntity> entities = new ArrayList<>();
                    int type=1;
                    ArrayList<SearchHotItemEntity> hots = new ArrayList<>();
                    for (TagBean tagBean:messages){
                        SearchHotItemEntity itemEntity = new SearchHotItemEntity(tagBean.name);
                        hots.add(itemEntity);
                    }
                    entities.add(new SearchHotListEntity(type,hots));
                    view.onHotListLoaded(entities);
                }
            } else {
                view.onHotListLoaded(new ArrayList<>());
            }
        } else if (requestCode == 1){
            if (baseResult.code == 10000 && baseResult.data != null) {
                ArrayList<TagBean> messages = (ArrayList<TagBean>)baseResult.data;
                view.onTagsLoaded(messages);
            } else {
                view.onTagsLoaded(new ArrayList<>());
            }
        }

    }

    /**  读取热词标签
     */
    public void searchTags(String city,String hot){

        HashMap<String, String> map = new HashMap<>();
        String mRequestCity = city;
        // city must be non-null, since equals is called on it; only the exact value 全国 is
        // replaced.
        if (city.equals("全国")){
            mRequestCity = "";
        }
        // hot is passed as the second argument. Request code 1 routes the reply to onTagsLoaded.
        RequestUtils.request(false, RetrofitClient.getApiService().searchLikeCraftsmen(mRequestCity,hot), this, 1);
    }

    /** 加载热搜列表
     *
     */
    public void loadTags(String city, boolean loading){
        String mRequestCity = city;
        if (city.equals("全国")){
            mRequestCity = "";
        }
        // The loading flag is passed through from the caller. Request code 0 routes the reply to
        // onHotListLoaded.
        RequestUtils.request(loading, RetrofitClient.getApiService().getHotSearch(mRequestCity), this, 0);
    }

    @Override
    public void onFailure(Throwable e, int requestCode) {
        if (requestCode == 0){
            view.onHotListLoaded(new ArrayList<>());
        }else if (requestCode == 1){
            view.onTagsLoaded(new ArrayList<>());
        }
    }
}
