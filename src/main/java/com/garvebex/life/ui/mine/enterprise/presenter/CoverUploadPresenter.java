/*
 * Sends the edited cover image list for the current account to the server and reports the outcome
 * to the view. The three submit methods build the same body: the account id plus the covers as a
 * JSON array string, or an empty string when there are no covers. They differ only in request id
 * 0, 1 or 2, and that id routes the reply: 0 goes to onUpdateItems, 1 to onRemoveItems and 2 to
 * onAddItems. The status passed is 0 for code 10000 and -1 for any other code or a failed request.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.google.gson.Gson;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.RetryCallback;
import com.garvebex.life.ui.mine.enterprise.callback.StringListEditCallback;
import com.garvebex.life.util.UserPrefs;

import java.util.HashMap;
import java.util.List;

public class CoverUploadPresenter implements RetryCallback, RequestUtils.ResultCallback {

    private StringListEditCallback view;
    /**
     * Holds the list from the latest submit call, and both callbacks hand this field back. A reply
     * that arrives after a newer submit therefore reports the newer list.
     */
    private List<String> coverUrls;

    public CoverUploadPresenter(StringListEditCallback view) {
        this.view = view;
    }

    /**
     * Request id 2, so the reply is routed to view.onAddItems.
     */
    public void submitCoverTypeTwo(List<String> coverUrls) {
        this.coverUrls = coverUrls;
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", UserPrefs.getInstance().getId());
        // An empty list sends "" instead of "[]". A list such as a.jpg, b.jpg is sent as the
        // single string ["a.jpg","b.jpg"].
        map.put("cover", coverUrls.size() == 0 ? "" : new Gson().toJson(coverUrls));
        RequestUtils.request(true,
                RetrofitClient.getApiService().updateCover(RequestUtils.toRequestBody(map)),
                this, 2);
    }

    /**
     * Request id 1, so the reply is routed to view.onRemoveItems.
     */
    public void submitCoverTypeOne(List<String> coverUrls) {
        this.coverUrls = coverUrls;
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", UserPrefs.getInstance().getId());
        map.put("cover", coverUrls.size() == 0 ? "" : new Gson().toJson(coverUrls));
        RequestUtils.request(true,
                RetrofitClient.getApiService().updateCover(RequestUtils.toRequestBody(map)),
                this, 1);
    }

    /**
     * Request id 0, so the reply is routed to view.onUpdateItems.
     */
    public void submitCover(List<String> coverUrls) {
        this.coverUrls = coverUrls;
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", UserPrefs.getInstance().getId());
        map.put("cover", coverUrls.size() == 0 ? "" : new Gson().toJson(coverUrls));
        RequestUtils.request(true,
                RetrofitClient.getApiService().updateCover(RequestUtils.toRequestBody(map)),
                this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> res, int requestId) {
        // Only the three ids set by the submit methods are handled; any other id reaches default
        // and the view hears nothing.
        switch (requestId) {
            case 0: {
                view.onUpdateItems(res.code == 10000 ? 0 : -1, coverUrls);
                break;
            }
            case 1: {
                view.onRemoveItems(res.code == 10000 ? 0 : -1, coverUrls);
                break;
            }
            case 2: {
                view.onAddItems(res.code == 10000 ? 0 : -1, coverUrls);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onFailure(Throwable error, int requestId) {
        switch (requestId) {
            case 0: {
                view.onUpdateItems(-1, coverUrls);
                break;
            }
            case 1: {
                view.onRemoveItems(-1, coverUrls);
                break;
            }
            case 2: {
                view.onAddItems(-1, coverUrls);
                break;
            }
            default: {
                break;
            }
        }
    }
}
