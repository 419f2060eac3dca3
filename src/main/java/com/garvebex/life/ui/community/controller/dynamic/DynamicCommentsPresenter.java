/*
 * Loads the social index for an id on behalf of the current account and hands the view an
 * ArrayList. The list is empty when the code is not 10000, when data is missing, or when the
 * request fails.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.DynamicsListCallback;
import com.garvebex.life.ui.community.controller.callback.IDynamicCommentsPresenter;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;

public class DynamicCommentsPresenter implements IDynamicCommentsPresenter, ResultCallback {
    private DynamicsListCallback view;

    public DynamicCommentsPresenter(DynamicsListCallback view) {
        this.view = view;
    }

    /**
     * The current account id is read from UserPrefs at call time, not at construction, so a change
     * of login shows up in the next call.
     */
    public void loadComments(int id) {
        RequestUtils.request(true, RetrofitClient.getApiService().getSocialIndex(UserPrefs.getInstance().getId(), id), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        // Only tag 0 is handled. Data is cast unchecked to a raw ArrayList, so the element type is
        // whatever the reply parser produced.
        if (tags == 0) {
            if (result.code == 10000 && result.data != null) {
                view.onDynamicsListLoaded((ArrayList) result.data);
            } else {
                view.onDynamicsListLoaded(new ArrayList<>());
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int tags) {
        if (tags == 0) {
            view.onDynamicsListLoaded(new ArrayList<>());
        }
    }
}
