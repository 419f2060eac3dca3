/*
 * Looks up a status for one resume on behalf of the current account and reports it to the view as
 * a single index. fetchStatus pairs the account id from UserPrefs with the given resume id. A
 * reply with code 10000 and data yields the StatusBean's status field; any other reply, or a
 * failed request, yields -1.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.StatusBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.SelectIndexCallback;
import com.garvebex.life.ui.mine.enterprise.callback.ShowCallback;
import com.garvebex.life.util.UserPrefs;

import java.util.HashMap;

public class ResumeStatusPresenter implements ShowCallback, RequestUtils.ResultCallback {

    private SelectIndexCallback view;

    public ResumeStatusPresenter(SelectIndexCallback view) {
        this.view = view;
    }

    public void fetchStatus(int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("com_id", UserPrefs.getInstance().getId());
        map.put("resume_id", id);
        RequestUtils.request(true, RetrofitClient.getApiService().checkSeeResume(map),
                this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> res, int requestId) {
        if (res.code == 10000 && res.data != null) {
            StatusBean bean = (StatusBean) res.data;
            view.onSelect(bean.status);
        } else {
            // The same -1 covers a rejected reply, missing data and a network failure, so the view
            // cannot tell these apart.
            view.onSelect(-1);
        }
    }

    @Override
    public void onFailure(Throwable error, int requestId) {
        view.onSelect(-1);
    }
}
