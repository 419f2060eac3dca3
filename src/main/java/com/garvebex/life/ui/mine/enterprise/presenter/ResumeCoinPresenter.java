/*
 * Asks the server to spend coins on a received resume and turns the reply into one toggle code for
 * the view. Codes 10000 and 10005 give 0, code 10004 gives 1, and any other code or a failed
 * request gives -1. claimCoin is the only entry point and always uses request id 0, which both
 * callbacks ignore.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.ReturnCallback;
import com.garvebex.life.ui.mine.enterprise.callback.ToggleCallback;

import java.util.HashMap;

public class ResumeCoinPresenter implements ReturnCallback, RequestUtils.ResultCallback {

    private ToggleCallback view;

    public ResumeCoinPresenter(ToggleCallback view) {
        this.view = view;
    }

    public void claimCoin(int id) {
        HashMap<String, Object> map = new HashMap<>();
        // The coin amount is fixed at 5 for every call, so callers choose only the resume id.
        map.put("coinno", 5);
        map.put("resume_id", id);
        RequestUtils.request(true,
                RetrofitClient.getApiService().buyReceivedResumes(RequestUtils.toRequestBody(map)),
                this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> res, int requestId) {
        switch (res.code) {
            case 10000: {
                view.onToggle(0);
                break;
            }
            case 10004: {
                view.onToggle(1);
                break;
            }
            case 10005: {
                view.onToggle(0);
                break;
            }
            default: {
                view.onToggle(-1);
                break;
            }
        }
    }

    @Override
    public void onFailure(Throwable error, int requestId) {
        view.onToggle(-1);
    }
}
