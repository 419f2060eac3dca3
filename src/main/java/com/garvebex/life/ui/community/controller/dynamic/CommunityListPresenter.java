/*
 * Fetches one page of the love index and always hands the view a list, either the reply data or a
 * new empty list, so this presenter never passes null. Page and size go to the server unchanged.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.CommunityMarker;
import com.garvebex.life.ui.community.controller.MessageLoveCallback;

import java.util.ArrayList;
import java.util.List;

public class CommunityListPresenter implements CommunityMarker, ResultCallback {
    private MessageLoveCallback view;

    public CommunityListPresenter(MessageLoveCallback view) {
        this.view = view;
    }

    public void loadList(int page, int size) {
        RequestUtils.request(true, RetrofitClient.getApiService().getLoveIndex(page, size), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        // The tag is not checked, so any success reply ends in onMessagesLoaded. Data is cast
        // unchecked to a raw List, so a payload that is not a list throws ClassCastException here.
        if (result.code == 10000 && result.data != null) {
            view.onMessagesLoaded((List) result.data);
        }else{
            view.onMessagesLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(Throwable t, int tags) {
        view.onMessagesLoaded(new ArrayList<>());
    }
}
