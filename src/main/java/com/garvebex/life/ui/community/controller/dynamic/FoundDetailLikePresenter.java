/*
 * Likes and unlikes a FoundDetailBean for the current account, always with type 2, and reports
 * each reply with the bean it concerned. The bean is kept in a field because the handlers only get
 * the reply and a tag. Tag 0 goes to onFoundIncreased and tag 1 to onFoundDecreased. Status 0
 * means code 10000 with data, 1 means code 10003 with data, and -1 means missing data or a failed
 * request.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.FoundDetailBean;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.FoundNumberCallback;
import com.garvebex.life.ui.community.controller.callback.IFoundDetailLikePresenter;
import com.garvebex.life.util.UserPrefs;

import java.util.HashMap;

public class FoundDetailLikePresenter implements IFoundDetailLikePresenter, ResultCallback {
    private FoundNumberCallback view;
    /**
     * The last bean passed to like or dislike, reported by every handler. If requests overlap, the
     * replies all name the most recent bean.
     */
    private FoundDetailBean foundDetail;

    public FoundDetailLikePresenter(FoundNumberCallback view) {
        this.view = view;
    }

    public void like(FoundDetailBean dynamic) {
        // The bean must be stored before the request starts so the reply can refer to it. A null
        // argument throws when its id is read.
        this.foundDetail = dynamic;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", dynamic.id);

        params.put("account_id", UserPrefs.getInstance().getId());
        params.put("type", 2);
        // Body keys match DynamicLikePresenter, but the type is 2 here.
        RequestUtils.request(true, RetrofitClient.getApiService().addLove(RequestUtils.toRequestBody(params)), this, 0);
    }

    public void dislike(FoundDetailBean dynamic) {
        this.foundDetail = dynamic;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", dynamic.id);

        params.put("account_id", UserPrefs.getInstance().getId());
        params.put("type", 2);
        // delLove under tag 1 sends the reply to onFoundDecreased.
        RequestUtils.request(true, RetrofitClient.getApiService().delLove(RequestUtils.toRequestBody(params)), this, 1);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        // only codes 10000 and 10003 reach the view, any other code is ignored
        switch (tags) {
            case 0:
                // Example: a 10003 reply with a NumberBean gives onFoundIncreased(1, bean,
                // foundDetail), while 10003 with null data gives -1 and null.
                switch (result.code) {
                    case 10000:
                        if (result.data != null) {
                            view.onFoundIncreased(0, (NumberBean) result.data, foundDetail);
                        } else {
                            view.onFoundIncreased(-1, null, foundDetail);
                        }
                        break;
                    case 10003:
                        if (result.data != null) {
                            view.onFoundIncreased(1, (NumberBean) result.data, foundDetail);
                        } else {
                            view.onFoundIncreased(-1, null, foundDetail);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                // Decrease follows the same rules as increase, with code 10003 mapping to 1 and
                // 10000 mapping to 0.
                switch (result.code) {
                    case 10000:
                        if (result.data != null) {
                            view.onFoundDecreased(0, (NumberBean) result.data, foundDetail);
                        } else {
                            view.onFoundDecreased(-1, null, foundDetail);
                        }
                        break;
                    case 10003:
                        if (result.data != null) {
                            view.onFoundDecreased(1, (NumberBean) result.data, foundDetail);
                        } else {
                            view.onFoundDecreased(-1, null, foundDetail);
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
        // Failure reports -1 with a null number but still passes the stored bean so the view can
        // locate it.
        switch (tags) {
            case 0:
                view.onFoundIncreased(-1, null, foundDetail);
                break;
            case 1:
                view.onFoundDecreased(-1, null, foundDetail);
                break;
        }
    }
}
