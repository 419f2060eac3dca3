/*
 * Loads the list of discover types and always hands the view an ArrayList. The list is empty when
 * the code is not 10000, when data is missing, or when the request fails, and no parameters are
 * sent.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.FoundSceneCallback;
import com.garvebex.life.ui.community.controller.callback.ITagListPresenter;

import java.util.ArrayList;

public class TagListPresenter implements ITagListPresenter, ResultCallback {
    private FoundSceneCallback view;

    public TagListPresenter(FoundSceneCallback view) {
        this.view = view;
    }

    public void loadTags() {
        RequestUtils.request(true, RetrofitClient.getApiService().getDiscoverTypes(), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        // Only tag 0 is handled. Data is cast unchecked to a raw ArrayList, so its elements are
        // whatever the reply parser produced.
        if (tags == 0) {
            if (result.code == 10000 && result.data != null) {
                view.onFoundScenesLoaded((ArrayList) result.data);
            } else {
                view.onFoundScenesLoaded(new ArrayList<>());
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int tags) {
        // Failure and an empty reply look the same to the view: both give an empty list.
        if (tags == 0) {
            view.onFoundScenesLoaded(new ArrayList<>());
        }
    }
}
