/*
 * Requests a company list page and hands the result to
 * EnterpriseDetailLoadCallback.onEnterpriseLoaded. A callback happens only when the code is 10000
 * and data is non-null. Any other code, null data or a failed request produces no callback at all,
 * so the caller cannot rely on one arriving.
 */
package com.garvebex.life.ui.home.presenter;

import android.text.TextUtils;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.EnterpriseBean;
import com.garvebex.life.bean.EnterpriseSearchEntity;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.BannerMarker;
import com.garvebex.life.ui.home.callbacks.data.EnterpriseDetailLoadCallback;

import java.util.HashMap;

public class EnterpriseSearchPresenter implements BannerMarker, RequestUtils.ResultCallback {

    private EnterpriseDetailLoadCallback view;

    public EnterpriseSearchPresenter(EnterpriseDetailLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> baseResult, int requestCode) {
        if (requestCode == 0) {
            if (baseResult.code == 10000) {
                if (baseResult.data != null) {
                    // The data is cast to a single EnterpriseBean object, not a list.
                    EnterpriseBean messages = (EnterpriseBean)baseResult.data;
                    view.onEnterpriseLoaded(messages);
                }
            }
        }
    }

    /**
     * 搜索公司数据
     */
    public void searchEnterprises(EnterpriseSearchEntity entity, boolean withLoading){
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", entity.page);
        // A null or empty city is sent as "".
        String city = !TextUtils.isEmpty(entity.city) ? entity.city : "";
        map.put("city",city);
        // recommend stays null for values outside 0 to 2, and the "recommend" key is still put
        // with that null value, unlike the craftsman presenters, which leave the key out.
        String recommend = null;
        if (entity.recommend == 0){
            recommend = "recommend";
        }else if(entity.recommend == 1){
            recommend = "hot";
        }else if(entity.recommend == 2){
            recommend = "new";
        }
        map.put("recommend",recommend);
        // Request code 0 matches the only branch handled in onSuccess.
        RequestUtils.request(withLoading, RetrofitClient.getApiService().getCompanyList(map), this, 0);
    }

    @Override
    public void onFailure(Throwable e, int requestCode) {

    }
}
