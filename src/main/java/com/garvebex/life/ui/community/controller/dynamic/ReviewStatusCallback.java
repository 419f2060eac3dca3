/*
 * Asks the server about the current user's status, passing the id and type from UserPrefs. It
 * reports a status to the ValueChangeCallback along with the paging arguments given to load. load
 * keeps pageIndex, pageSize and refresh in fields so the reply can hand them back unchanged; a
 * second load before the first reply overwrites them.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.ReviewStatusModel;
import com.garvebex.life.ui.community.controller.callback.ValueChangeCallback;
import com.garvebex.life.util.UserPrefs;

/**
 * 查询状态后回调监听器
 */
public class ReviewStatusCallback implements ReviewStatusModel, RequestUtils.ResultCallback {
    private ValueChangeCallback listener;
    private int pageIndex;
    private int pageSize;
    private boolean refresh;

    public ReviewStatusCallback(ValueChangeCallback listener) {
        this.listener = listener;
    }

    public void load(int pageIndex, int pageSize, boolean refresh) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.refresh = refresh;
        RequestUtils.request(true, RetrofitClient.getApiService().validateUser(UserPrefs.getInstance().getId(), UserPrefs.getInstance().getType()), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            // The cast requires data to arrive as a String; code 10000 with data "1" reports 1,
            // and "2" reports 2.
            String data = (String) result.data;
            switch (data) {
                case "1":
                    listener.onValuesChanged(1, pageIndex, pageSize, refresh);
                    break;
                case "2":
                    listener.onValuesChanged(2, pageIndex, pageSize, refresh);
                    break;
            }
            // Any other string with code 10000 returns here without notifying the listener.
            return;
        }
        // A non-10000 code or null data reports -1, as a failed request does.
        listener.onValuesChanged(-1, pageIndex, pageSize, refresh);
    }

    @Override
    public void onFailure(Throwable throwable, int requestCode) {
        listener.onValuesChanged(-1, pageIndex, pageSize, refresh);

    }
}
