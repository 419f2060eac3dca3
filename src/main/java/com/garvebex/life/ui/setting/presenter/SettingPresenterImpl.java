/*
 * Loads and changes the WeChat binding status through RequestUtils, and reports each outcome to
 * SettingView. The status read uses the getWeChatStatus endpoint. Both kinds of update post to
 * bindWeChat and differ only in whether a code is sent. Result 10000 reaches onInfoLoaded or
 * onStatusUpdated; any other result, or a network failure, reaches the matching failure callback.
 */
package com.garvebex.life.ui.setting.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.setting.contract.SettingPresenter;
import com.garvebex.life.ui.setting.contract.SettingView;

import java.util.HashMap;

import okhttp3.RequestBody;

public class SettingPresenterImpl implements SettingPresenter, RequestUtils.ResultCallback {
    private SettingView view;
    public SettingPresenterImpl(Context context, SettingView view) {
        this.view = view;
    }
    @SuppressLint("CheckResult")
    public void loadStatus() {
        RequestUtils.request(true, RetrofitClient.getApiService().getWeChatStatus(), this, 0);
    }
    // code identifies the request: 0 load, 1 update with code, 2 update
    @Override
    public void onSuccess(BaseResult<Object> response, int code) {
        switch (code){
            case 0:
                // Any result other than 10000, not only a known error code, counts as a load
                // failure.
                if (response.code==10000){
                    view.onInfoLoaded(response);
                }else {
                    view.onLoadFailed();
                }
                break;
            case 1:
            case 2:
                if (response.code==10000){
                    // The id is passed on so the view can tell an update with a code (1) from one
                    // without (2).
                    view.onStatusUpdated(response,code);
                }else {
                    view.onUpdateFailed();
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void updateStatusWithCode(String code, int status) {
        HashMap<String, Object> dto = new HashMap<>();
        dto.put("code",code);
        // status is an int, so this body mixes a string value and a number.
        dto.put("status",status);
        RequestBody body = RequestUtils.toRequestBody(dto);
        // Same bindWeChat endpoint as updateStatus, plus the code field; id 1.
        RequestUtils.request(true, RetrofitClient.getApiService().bindWeChat(body), this, 1);
    }

    @SuppressLint("CheckResult")
    public void updateStatus(int status) {
        HashMap<String, Object> dto = new HashMap<>();
        // Only status is sent here, with no code field.
        dto.put("status",status);
        RequestBody body = RequestUtils.toRequestBody(dto);
        RequestUtils.request(true, RetrofitClient.getApiService().bindWeChat(body), this, 2);
    }
    @Override
    public void onFailure(Throwable t, int code) {
        // Failures of loadStatus (id 0) reach onLoadFailed; failures of the updates reach
        // onUpdateFailed.
        if (code == 0) {
            view.onLoadFailed();
        } else {
            view.onUpdateFailed();
        }
    }
}
