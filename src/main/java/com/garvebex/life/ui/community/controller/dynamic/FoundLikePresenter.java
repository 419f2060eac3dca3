/*
 * Likes and unlikes a FoundBean for the current account, always with type 2, and reports each
 * reply along with that bean. The bean is held in a field between the request and its reply. Tag 0
 * routes to onFoundBeanIncreased and tag 1 to onFoundBeanDecreased. Status 0 means code 10000 with
 * data, 1 means code 10003 with data, and -1 means missing data or a failed request.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.FoundBean;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.FoundBeanNumberCallback;
import com.garvebex.life.ui.community.controller.callback.IFoundLikePresenter;
import com.garvebex.life.util.UserPrefs;

import java.util.HashMap;

public class FoundLikePresenter implements IFoundLikePresenter, ResultCallback {
    private FoundBeanNumberCallback view;
    /**
     * The last FoundBean passed to like or dislike. Every handler reports this one, so if requests
     * overlap, the later call's bean is reported for both.
     */
    private FoundBean found;

    public FoundLikePresenter(FoundBeanNumberCallback view) {
        this.view = view;
    }

    public void like(FoundBean dynamic) {
        // The bean is stored first so the reply handlers can return it. A null argument throws at
        // the id lookup before any request goes out.
        this.found = dynamic;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", dynamic.id);
        params.put("account_id", UserPrefs.getInstance().getId());
        params.put("type", 2);
        // Posts id, account_id and type 2 to addLove under tag 0.
        RequestUtils.request(true, RetrofitClient.getApiService().addLove(RequestUtils.toRequestBody(params)), this, 0);
    }

    public void dislike(FoundBean dynamic) {
        this.found = dynamic;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", dynamic.id);
        params.put("account_id", UserPrefs.getInstance().getId());
        params.put("type", 2);
        // Same body as like, sent to delLove under tag 1.
        RequestUtils.request(true, RetrofitClient.getApiService().delLove(RequestUtils.toRequestBody(params)), this, 1);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        // only codes 10000 and 10003 reach the view, any other code is ignored
        switch (tags) {
            case 0:
                // Example: code 10000 with a NumberBean gives onFoundBeanIncreased(0, bean,
                // found), and 10000 without data gives -1 and null.
                switch (result.code) {
                    case 10000:
                        if (result.data != null) {
                            view.onFoundBeanIncreased(0, (NumberBean) result.data, found);
                        } else {
                            view.onFoundBeanIncreased(-1, null, found);
                        }
                        break;
                    case 10003:
                        if (result.data != null) {
                            view.onFoundBeanIncreased(1, (NumberBean) result.data, found);
                        } else {
                            view.onFoundBeanIncreased(-1, null, found);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                // Tag 1 applies the same mapping through onFoundBeanDecreased.
                switch (result.code) {
                    case 10000:
                        if (result.data != null) {
                            view.onFoundBeanDecreased(0, (NumberBean) result.data, found);
                        } else {
                            view.onFoundBeanDecreased(-1, null, found);
                        }
                        break;
                    case 10003:
                        if (result.data != null) {
                            view.onFoundBeanDecreased(1, (NumberBean) result.data, found);
                        } else {
                            view.onFoundBeanDecreased(-1, null, found);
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
        // Failure gives -1 with a null number, still passing the stored bean.
        switch (tags) {
            case 0:
                view.onFoundBeanIncreased(-1, null, found);
                break;
            case 1:
                view.onFoundBeanDecreased(-1, null, found);
                break;
        }
    }
}
