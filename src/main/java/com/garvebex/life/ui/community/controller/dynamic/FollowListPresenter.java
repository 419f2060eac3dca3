/*
 * Loads one page of the discover index for the current account and always hands the view an
 * ArrayList. The list is empty when the code is not 10000, when data is missing, or when the
 * request fails.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.FoundListCallback;
import com.garvebex.life.ui.community.controller.callback.IFollowListPresenter;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;

public class FollowListPresenter implements IFollowListPresenter, ResultCallback {
    private FoundListCallback view;

    public FollowListPresenter(FoundListCallback view) {
        this.view = view;
    }

    public void loadFollowList(int page, int size) {
        // The stored account id is sent with page and size, so results are specific to whoever is
        // logged in at call time.
        RequestUtils.request(true, RetrofitClient.getApiService().getDiscoverIndex(UserPrefs.getInstance().getId(), page, size), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        if (tags == 0) {
            // Data is cast unchecked to a raw ArrayList, and its element type comes from the reply
            // parser, not from this class.
            if (result.code == 10000 && result.data != null) {
                view.onFoundListLoaded((ArrayList) result.data);
            } else {
                view.onFoundListLoaded(new ArrayList<>());
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int tags) {
        if (tags == 0) {
            view.onFoundListLoaded(new ArrayList<>());
        }
    }
}
