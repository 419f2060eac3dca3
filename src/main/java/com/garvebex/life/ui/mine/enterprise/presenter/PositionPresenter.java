/*
 * Sends a refresh request for one position and reports the result to the view together with the
 * same PositionBean. load stores the bean in a field before sending, and onSuccess or onFailure
 * read that field back, so load must be called before any reply can arrive. A later load replaces
 * the stored bean, so the view is always given the bean from the most recent call.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.PositionBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.PositionCallback;
import com.garvebex.life.ui.mine.enterprise.callback.SubmitCallback;

import java.util.HashMap;

/**
 * 职位操作 Presenter
 */
public class PositionPresenter implements SubmitCallback, RequestUtils.ResultCallback {

    private PositionCallback view;
    /**
     * Holds the bean from the last load call and is passed back unchanged with every result.
     */
    private PositionBean position;

    public PositionPresenter(PositionCallback v) {
        this.view = v;
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // The server code is mapped to a view status: 10000 becomes 0, 11000 becomes 1, 10009
        // becomes 2, and any other code becomes -1. Adding a new server code means adding a case
        // here.
        switch (res.code) {
        case 10000:
            view.onPositionChanged(0, position);
            break;
        case 11000:
            view.onPositionChanged(1, position);
            break;
        case 10009:
            view.onPositionChanged(2, position);
            break;
        default:
            view.onPositionChanged(-1, position);
            break;
        }
    }

    @Override public void onFailure(Throwable t, int tag) {
        // A network error reports -1, the same value as an unknown server code.
        view.onPositionChanged(-1, position);
    }

    public void load(PositionBean pos) {
        this.position = pos;
        HashMap<String, Object> map = new HashMap<>();
        // Only the bean's id is sent, and pos must be non-null because the id is read from it
        // directly.
        map.put("id", position.id);
        RequestUtils.request(true, RetrofitClient.getApiService().flushMange(RequestUtils.toRequestBody(map)), this, 0);
    }

}
