/*
 * Loads one page of invitee resume entries for the signed-in account and gives them to the view as
 * a list. loadApplies builds the query from its arguments and the stored account id. The reply
 * comes back through onSuccess or onFailure, and each of these calls view.onLoaded exactly once,
 * so the view always gets a list, which is empty on any error.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.ExitCallback;
import com.garvebex.life.ui.mine.enterprise.callback.ResumeStateListCallback;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplyListPresenter implements ExitCallback, RequestUtils.ResultCallback {
    
    private ResumeStateListCallback view;

    public ApplyListPresenter(ResumeStateListCallback view) {
        this.view = view;
    }

    public void loadApplies(int page, int pagesize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", page + 3);
        // The account id is read from UserPrefs at call time, so each request uses whichever
        // account is stored at that moment.
        map.put("account_id", UserPrefs.getInstance().getId());
        map.put("page", pagesize);
        RequestUtils.request(true, RetrofitClient.getApiService().getInviteeResume(map),
                this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> res, int requestId) {
        // Only code 10000 with non-null data counts as success, and the data object is handed on
        // as a raw List.
        if (res.code == 10000 && res.data != null) {
            List list = (List) res.data;
            view.onLoaded(list);
        } else {
            view.onLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(Throwable error, int requestId) {
        // A failed request produces the same empty list as a rejected reply.
        view.onLoaded(new ArrayList<>());
    }
}
