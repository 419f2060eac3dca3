/*
 * Loads a craftsman homepage detail for the current account and a given id and type. The view gets
 * a CraftsmanDynamicsDetailbean on success or null otherwise, and null stands for each failure: a
 * non-10000 code, missing data or a failed request.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.CraftsmanDynamicsDetailbean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.CraftsmanDynamicsCallback;
import com.garvebex.life.ui.community.controller.callback.ICraftsmanDetailPresenter;
import com.garvebex.life.util.UserPrefs;

public class CraftsmanDynamicDetailPresenter implements ICraftsmanDetailPresenter, ResultCallback {
    private CraftsmanDynamicsCallback view;

    public CraftsmanDynamicDetailPresenter(CraftsmanDynamicsCallback view) {
        this.view = view;
    }

    public void loadDetail(int id, int type) {
        RequestUtils.request(true, RetrofitClient.getApiService().getCraftsmanHomepage(UserPrefs.getInstance().getId(), id, type), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        // Only tag 0 is handled. Data is cast directly, so it must already be a
        // CraftsmanDynamicsDetailbean or the cast throws.
        if (tags == 0) {
            if (result.code == 10000 && result.data != null) {
                view.onCraftsmanDetailLoaded((CraftsmanDynamicsDetailbean) result.data);
            } else {
                view.onCraftsmanDetailLoaded(null);
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int tags) {
        if (tags == 0) {
            view.onCraftsmanDetailLoaded(null);
        }
    }
}
