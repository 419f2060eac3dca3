/*
 * Sends a company's name and phone either as a first authentication or as a resubmission, and
 * reports the outcome to the view. submitAuth and resubmitAuth build the same two-field body for
 * different endpoints and share tag 0. Because of that, both replies arrive at view.onItemSelected
 * and the view cannot tell which call produced a reply.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.AuthStatusBean;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.ConfirmCallback;
import com.garvebex.life.ui.mine.enterprise.callback.IndexTextCallback;

import java.util.HashMap;

/**
 * 认证提交 Presenter
 */
public class AuthSubmitPresenter implements ConfirmCallback, RequestUtils.ResultCallback {

    private IndexTextCallback view;

    public AuthSubmitPresenter(IndexTextCallback v) {
        this.view = v;
    }

    /**
     * bean must be non-null, since its name and tel fields are read directly.
     */
    public void submitAuth(AuthStatusBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", bean.name);
        map.put("tel", bean.tel);
        RequestUtils.request(true, RetrofitClient.getApiService().authenticate(RequestUtils.toRequestBody(map)), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // Code 10000 maps to 0 and any other code maps to -1. The server message is passed in both
        // cases, so the view can show the server's text when the submission is refused.
        view.onItemSelected(res.code == 10000 ? 0 : -1, res.msg);
    }

    @Override public void onFailure(Throwable t, int tag) {
        // A network error sends -1 together with a fixed message, because there is no server
        // message to show.
        view.onItemSelected(-1, "网络连接异常");
    }

    /**
     * 重新提交认证
     */
    public void resubmitAuth(AuthStatusBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", bean.name);
        map.put("tel", bean.tel);
        // Apart from the endpoint, this is identical to submitAuth, so any change to the fields
        // has to be made in both methods.
        RequestUtils.request(true, RetrofitClient.getApiService().reauth(RequestUtils.toRequestBody(map)), this, 0);
    }

}
