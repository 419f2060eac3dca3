/*
 * Starts payWeChat (request code 0) or payAlipay (code 1) payments through RequestUtils, and
 * reports the outcome to the RequestListener together with the payment target. Both pay methods
 * send the same four fields, choosing the craftsman endpoint when type is 0 and the company
 * endpoint otherwise. A 10000 reply goes to onResult for code 0 or onResponse for code 1, and any
 * other reply or failure calls onRequest.
 */
package com.garvebex.life.ui.message.presenter;

import android.content.Context;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.ApiService;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.ui.message.listener.PostActionListener;
import com.garvebex.life.ui.message.listener.RequestListener;

import java.util.HashMap;

import okhttp3.RequestBody;

public class PayPresenterImpl implements PostActionListener, RequestUtils.ResultCallback {

    private RequestListener view;
    /**
     * This is the target of the latest pay call, passed back with its reply. A second call before
     * the reply arrives replaces it.
     */
    private SharePlatform payTarget;

    public PayPresenterImpl(Context context, RequestListener view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0:
                if (result.code == 10000) {
                    view.onResult(result, payTarget);
                    return;
                }
                break;
            case 1:
                if (result.code == 10000) {
                    view.onResponse(result, payTarget);
                    return;
                }
                break;
            // Unknown request codes return without any callback, unlike non-10000 replies, which
            // fall through to onRequest.
            default:
                return;
        }
        view.onRequest(payTarget);
    }

    @Override
    public void onFailure(Throwable e, int requestCode) {
        view.onRequest(payTarget);
    }

    public void payAlipay(SharePlatform target,
                          String fee, int id, String info, int coinNo, int type) {
        this.payTarget = target;
        HashMap<String, Object> params = new HashMap<>();
        // The map keys become the request body through RequestUtils.toRequestBody.
        params.put("fee", fee);
        params.put("vipid", id);
        params.put("info", info);
        params.put("coinno", coinNo);
        RequestBody requestBody = RequestUtils.toRequestBody(params);
        ApiService apiService = RetrofitClient.getApiService();
        RequestUtils.request(true, (type == 0) ?
                apiService.payAlipayCraftsman(requestBody) : apiService.payAlipayCompany(requestBody), this, 1);
    }

    public void payWeChat(SharePlatform target,
                          String fee, int id, String info, int coinNo, int type) {
        this.payTarget = target;
        HashMap<String, Object> params = new HashMap<>();
        params.put("fee", fee);
        params.put("vipid", id);
        params.put("info", info);
        params.put("coinno", coinNo);
        RequestBody requestBody = RequestUtils.toRequestBody(params);
        ApiService apiService = RetrofitClient.getApiService();
        RequestUtils.request(true, (type == 0) ?
                apiService.payWeChatCraftsman(requestBody) : apiService.payWeChatCompany(requestBody), this, 0);
    }

}
