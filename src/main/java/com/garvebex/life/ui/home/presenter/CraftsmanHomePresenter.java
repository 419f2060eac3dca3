/*
 * Fetches banners with request code 0 and filtered craftsman lists with request code 1 for
 * CraftsmanListCallback. One onSuccess/onFailure pair handles both and dispatches on the request
 * code. loadHome only requests banners; the list comes from searchCraftsmen. Every response
 * reaches the callback: good data is passed through, while non-10000 codes, null data and failures
 * give empty lists and a total of -1.
 */
package com.garvebex.life.ui.home.presenter;

import android.text.TextUtils;

import com.garvebex.life.bean.BannerBean;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.CraftsmanHomeBean;
import com.garvebex.life.bean.CraftsmanSearchEntity;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.CraftsmanListCallback;
import com.garvebex.life.ui.home.callbacks.data.NoticeMarker;

import java.util.ArrayList;
import java.util.HashMap;

public class CraftsmanHomePresenter implements NoticeMarker, RequestUtils.ResultCallback {

    private CraftsmanListCallback view;

    public CraftsmanHomePresenter(CraftsmanListCallback view){
        this.view = view;
    }

    public void loadHome(){
        RequestUtils.request(false, RetrofitClient.getApiService().getCraftsmanBanners(), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> baseResult, int code) {
        if (code == 0){//加载首页banner
            if (baseResult.code == 10000 && baseResult.data != null) {
                // The cast only checks for ArrayList at runtime; the element type is whatever the
                // network layer deserialized.
                ArrayList<BannerBean> entities = (ArrayList<BannerBean>)baseResult.data;
                view.onBannersLoaded(entities);
            } else {
                view.onBannersLoaded(new ArrayList<>());
            }
        }else if (code == 1){
            if (baseResult.code == 10000) {
                if (baseResult.data != null) {
                    // From the response, certify is reported as the total and resume as the
                    // craftsman list.
                    CraftsmanHomeBean bean = (CraftsmanHomeBean)baseResult.data;
                    view.onCraftsmenLoaded(bean.resume);
                    view.onTotalLoaded(bean.certify);
                }else{
                    // -1 marks "no total", the same value the failure path sends.
                    view.onTotalLoaded(-1);
                    view.onCraftsmenLoaded(new ArrayList<>());
                }
            } else {
                view.onTotalLoaded(-1);
                view.onCraftsmenLoaded(new ArrayList<>());
            }
        }
    }

    /**
     * 按条件筛选手艺人
     */
    public void searchCraftsmen(CraftsmanSearchEntity entity, boolean withLoading){

        // Builds the query map for getCraftsmanIndex. Page, city and sex are always present; the
        // other keys are added only when set.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", entity.page);
        // A null or empty city is sent as "".
        String city = !TextUtils.isEmpty(entity.city) ? entity.city:"";
        map.put("city",city );
        map.put("sex", entity.sex);

        // recommend 0, 1 and 2 become "recommend", "hot" and "new"; for example, recommend = 1
        // sends "hot". Any other value leaves the key out.
        if (entity.recommend == 0){
            map.put("recommend","recommend");
        }else if (entity.recommend == 1){
            map.put("recommend","hot");
        }else if (entity.recommend == 2){
            map.put("recommend","new");
        }

        // A negative age or salary bound is omitted, so -1 means no bound, while 0 is still sent
        // as a real bound.
        if (entity.min_age >= 0){
            map.put("min_age",entity.min_age);
        }

        if (entity.max_age >= 0){
            map.put("max_age",entity.max_age);
        }

        if (entity.max_age >= 0){
            map.put("max_age",entity.max_age);
        }
        
        if (entity.min_salary >= 0){
            map.put("min_salary",entity.min_salary);
        }

        if (entity.min_salary >= 0){
            map.put("min_salary",entity.min_salary);
        }

        if (entity.max_salary >= 0){
            map.put("max_salary",entity.max_salary);
        }

        // Request code 1 routes the reply to the list branch of onSuccess and onFailure.
        RequestUtils.request(withLoading, RetrofitClient.getApiService().getCraftsmanIndex(map), this, 1);
    }

    @Override
    public void onFailure(Throwable e, int code) {
        // Failures mirror the empty-result path for each request code, so the screen still
        // receives a callback.
        if (code == 0){
            view.onBannersLoaded(new ArrayList<>());
        }else if (code == 1){
            view.onCraftsmenLoaded(new ArrayList<>());
            view.onTotalLoaded(-1);
        }
    }

}
