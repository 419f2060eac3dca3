/*
 * Likes and unlikes a DynamicBean for the current account, always with type 1, and reports each
 * reply to the view along with the bean it concerned. The bean is remembered in a field at request
 * time because the handlers receive only the reply and a tag. Tag 0 routes to onNumberIncreased
 * and tag 1 to onNumberDecreased. Status 0 means code 10000 with data, 1 means code 10004 with
 * data, and -1 means missing data or a failed request.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.DynamicNumberCallback;
import com.garvebex.life.ui.community.controller.callback.IDynamicLikePresenter;
import com.garvebex.life.util.UserPrefs;

import java.util.HashMap;

public class DynamicLikePresenter implements IDynamicLikePresenter, ResultCallback {
    private DynamicNumberCallback view;
    /**
     * The last bean passed to like or dislike. Every handler reports this one, so if two requests
     * overlap, both replies carry the more recent bean.
     */
    private DynamicBean dynamic;

    public DynamicLikePresenter(DynamicNumberCallback view) {
        this.view = view;
    }

    public void like(DynamicBean dynamic) {
        // The bean is stored before the request starts so that it is in place when a reply
        // arrives. A null dynamic throws when its id is read, before any request is sent.
        this.dynamic = dynamic;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", dynamic.id);

        params.put("account_id", UserPrefs.getInstance().getId());
        params.put("type", 1);
        // Posts id, account_id and type 1 to addLove under tag 0.
        RequestUtils.request(true, RetrofitClient.getApiService().addLove(RequestUtils.toRequestBody(params)), this, 0);
    }

    public void dislike(DynamicBean dynamic) {
        this.dynamic = dynamic;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", dynamic.id);

        params.put("account_id", UserPrefs.getInstance().getId());
        params.put("type", 1);
        // Same body as like, but sent to delLove under tag 1, so the reply goes to the decrease
        // callback.
        RequestUtils.request(true, RetrofitClient.getApiService().delLove(RequestUtils.toRequestBody(params)), this, 1);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        // only codes 10000 and 10004 reach the view, any other code is ignored
        switch (tags) {
            case 0:
                // Example for tag 0: code 10004 with a NumberBean gives onNumberIncreased(1, bean,
                // dynamic), while code 10004 with null data gives onNumberIncreased(-1, null,
                // dynamic).
                switch (result.code) {
                    case 10000:
                        if (result.data != null) {
                            view.onNumberIncreased(0, (NumberBean) result.data, dynamic);
                        } else {
                            view.onNumberIncreased(-1, null, dynamic);
                        }
                        break;
                    case 10004:
                        if (result.data != null) {
                            view.onNumberIncreased(1, (NumberBean) result.data, dynamic);
                        } else {
                            view.onNumberIncreased(-1, null, dynamic);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                // Tag 1 mirrors tag 0 exactly but calls onNumberDecreased. The same 0, 1 and -1
                // status rules apply.
                switch (result.code) {
                    case 10000:
                        if (result.data != null) {
                            view.onNumberDecreased(0, (NumberBean) result.data, dynamic);
                        } else {
                            view.onNumberDecreased(-1, null, dynamic);
                        }
                        break;
                    case 10004:
                        if (result.data != null) {
                            view.onNumberDecreased(1, (NumberBean) result.data, dynamic);
                        } else {
                            view.onNumberDecreased(-1, null, dynamic);
                        }
                        break;
                    default:
                        break;
                }
                break;
        }

    }

    @Override
    public void onFailure(Throwable t, int tags) {
        // Any failure gives status -1 with a null number, and the remembered bean is still passed
        // so the view can find the affected item.
        switch (tags) {
            case 0:
                view.onNumberIncreased(-1, null, dynamic);
                break;
            case 1:
                view.onNumberDecreased(-1, null, dynamic);
                break;
        }
    }
}
