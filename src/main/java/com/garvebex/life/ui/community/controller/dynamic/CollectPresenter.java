/*
 * Adds and removes collections for the current account and reports each outcome to a
 * CollectResultListener as 0 for code 10000 or -1 for anything else. collect sends a JSON body
 * under tag 0, and uncollect sends plain arguments under tag 1. Both reply handlers switch on that
 * tag, so a reply reaches onCollected or onUncollected to match the call that made it.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.DynamicsMarker;
import com.garvebex.life.ui.community.controller.CollectResultListener;
import com.garvebex.life.util.UserPrefs;

import java.util.HashMap;

public class CollectPresenter implements DynamicsMarker, ResultCallback {
    private CollectResultListener view;

    public CollectPresenter(CollectResultListener view) {
        this.view = view;
    }

    /**
     * Builds the body from the stored account id plus the caller's type and collect id. Tag 0
     * routes the reply to onCollected.
     */
    public void collect(int type, int collectId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account_id", UserPrefs.getInstance().getId());
        params.put("type", type);
        params.put("collect_id", collectId);
        RequestUtils.request(true, RetrofitClient.getApiService().addCollect(RequestUtils.toRequestBody(params)), this, 0);
    }

    /**
     * The stored account id from UserPrefs is sent first, and the caller's accountId is passed
     * alongside it, not instead of it. Tag 1 routes the reply to onUncollected.
     */
    public void uncollect(int accountId, int collectId) {
        RequestUtils.request(true, RetrofitClient.getApiService().delXcolText(UserPrefs.getInstance().getId(), accountId, collectId), this, 1);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        switch (tags) {
            case 0:
                view.onCollected(result.code == 10000 ? 0 : -1);
                break;
            case 1:
                view.onUncollected(result.code == 10000 ? 0 : -1);
                break;
        }
    }

    @Override
    public void onFailure(Throwable t, int tags) {
        // A failed request maps to -1, the same value as a non-10000 reply, so the listener cannot
        // tell the two apart.
        switch (tags) {
            case 0:
                view.onCollected(-1);
                break;
            case 1:
                view.onUncollected(-1);
                break;
        }
    }
}
