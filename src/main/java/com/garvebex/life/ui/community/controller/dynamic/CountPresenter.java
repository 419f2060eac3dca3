/*
 * Sends a deleteSocial request for an item and reports the outcome together with the list position
 * the caller gave, so the view knows which row the result belongs to. The position waits in a
 * field between the call and the reply, and the outcome is 0 for code 10000 or -1 otherwise.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.ICountPresenter;
import com.garvebex.life.ui.community.controller.callback.PositionCallback;
import com.garvebex.life.util.UserPrefs;

public class CountPresenter implements ICountPresenter, ResultCallback {
    private PositionCallback view;
    /**
     * Holds the position from the latest loadCount call. A second call made before the first reply
     * overwrites it, and both replies then report the newer position.
     */
    private int value;

    public CountPresenter(PositionCallback view) {
        this.view = view;
    }

    public void loadCount(int id, int position) {
        this.value = position;
        RequestUtils.request(true, RetrofitClient.getApiService().deleteSocial(UserPrefs.getInstance().getId(), id), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        // Code 10000 maps to 0 and any other code to -1. For example, code 10000 with a stored
        // position of 3 gives onPositionChanged(0, 3).
        switch (tags) {
            case 0:
                view.onPositionChanged(result.code == 10000 ? 0 : -1, value);
                break;
        }
    }

    @Override
    public void onFailure(Throwable t, int tags) {
        switch (tags) {
            case 0:
                view.onPositionChanged(-1, value);
                break;
        }
    }
}
