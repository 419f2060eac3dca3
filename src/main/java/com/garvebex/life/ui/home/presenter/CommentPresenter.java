/*
 * Posts a comment through the API and reduces the outcome to one number for SelectionCallback: 0
 * when the server answers code 10000, and -1 for any other code or a transport failure. The
 * request flag is always 0, and neither handler checks it.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.SelectionCallback;
import com.garvebex.life.ui.home.callbacks.data.SortMarker;

import java.util.HashMap;

public class CommentPresenter implements SortMarker, RequestUtils.ResultCallback {
    private SelectionCallback view;

    public CommentPresenter(SelectionCallback view) {
        this.view = view;
    }

    /**
     * The server keys differ from the argument names: articleid is sent as id, accountid as type,
     * pingjia as content and face as img.
     */
    public void submitComment(int articleid, int accountid, String pingjia, String face) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", articleid);
        params.put("type", accountid);
        params.put("content", pingjia);
        params.put("img", face);
        RequestUtils.request(true, RetrofitClient.getApiService().submitComment(RequestUtils.toRequestBody(params)), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int flag) {
        view.onSelectionChanged(result.code == 10000 ? 0 : -1);
    }

    @Override
    public void onFailure(Throwable e, int flag) {
        view.onSelectionChanged(-1);
    }
}
