/*
 * Fetches one page of received resumes and passes the resume list from the ReceiveResumeBean reply
 * to the view. Every outcome ends in exactly one view.onLoaded call. That call gets the bean's
 * resume field on code 10000 with data, and an empty list otherwise.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.ReceiveResumeBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.PickCallback;
import com.garvebex.life.ui.mine.enterprise.callback.ResumeStateCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResumeListPresenter implements PickCallback, RequestUtils.ResultCallback {
    
    private ResumeStateCallback view;

    public ResumeListPresenter(ResumeStateCallback view) {
        this.view = view;
    }

    public void loadResumes(int page, int pagesize) {
        Map<String, Object> map = new HashMap<>();
        // The no_view key is sent only when page is 1, with value 1; every other page leaves it
        // out.
        if (page == 1) {
            map.put("no_view", page);
        }
        map.put("page", pagesize);
        RequestUtils.request(true, RetrofitClient.getApiService().getReceivedResume(map),
                this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> res, int requestId) {
        if (res.code == 10000 && res.data != null) {
            // The cast is the only type check, so res.data must already be a ReceiveResumeBean
            // when the code is 10000.
            ReceiveResumeBean bean = (ReceiveResumeBean) res.data;
            view.onLoaded(bean.resume);
        } else {
            view.onLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(Throwable error, int requestId) {
        view.onLoaded(new ArrayList<>());
    }
}
