/*
 * Sends the two phone-number requests and turns their replies into calls on PhoneNumView or into
 * short toasts. changePhone and verifyCode post the same mobile-and-code body to different
 * endpoints. Each tags its request with an id that RequestUtils passes back as code. Only result
 * 10000 counts as success. Result codes not listed in a branch produce neither a callback nor a
 * toast.
 */
package com.garvebex.life.ui.setting.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.setting.contract.PhoneNumPresenter;
import com.garvebex.life.ui.setting.contract.PhoneNumView;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Turns server result codes into view callbacks or toasts; request id 0 is the changePhone call
 * and 1 is the changeNumber call.
 */
public class PhoneNumPresenterImpl implements PhoneNumPresenter, RequestUtils.ResultCallback {
    /**
     * Used only to show toasts.
     */
    private Context context;
    private PhoneNumView view;
    public PhoneNumPresenterImpl(Context context, PhoneNumView view) {
        this.context=context;
        this.view = view;
    }
    // code identifies the request: 0 from changePhone, 1 from verifyCode
    @Override
        public void onSuccess(BaseResult<Object> response, int code) {
            // Any id other than 0 or 1 is ignored.
            switch (code){
                // Reply to changePhone, sent by changePhone; success advances through
                // onCodeVerified.
                case 0:
                    if (response.code==10000){
                        view.onCodeVerified(response);
                    } else if (response.code==10002){
                        // Both request ids map 10002 to onSessionExpired.
                        view.onSessionExpired();
                    }else if (response.code == 467) {
                        // 467 and 468 produce the same toasts for both request ids.
                        Toast.makeText(context, "验证码请求频繁", Toast.LENGTH_SHORT).show();
                    }else if (response.code == 468) {
                        Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                    }else if (response.code == 10010) {
                        Toast.makeText(context, "手机号码不一致", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Reply to changeNumber, sent by verifyCode; success reports onPhoneChanged, and
                // 10010 and 10011 mean different things here than in case 0.
                case 1:
                    if (response.code==10000){
                        view.onPhoneChanged(response);
                    } else if (response.code==10002){
                        view.onSessionExpired();
                    }else if (response.code == 467) {
                        Toast.makeText(context, "验证码请求频繁", Toast.LENGTH_SHORT).show();
                    }else if (response.code == 468) {
                        Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                    }else if (response.code==10010){
                        Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                    }else if (response.code==10011){
                        Toast.makeText(context, "此手机号已注册", Toast.LENGTH_SHORT).show();
                    }
                    break;
        }
    }
    @Override
    public void onFailure(Throwable t, int code) {
        // Every failure, for either request id, is reported as an expired session; the Throwable
        // is not inspected.
        view.onSessionExpired();
    }

    @SuppressLint("CheckResult")
    public void changePhone(String phoneNum, String code) {
        // Keys are mobile and code; verifyCode builds an identical body.
        HashMap<String, Object> dto = new HashMap<>();
        dto.put("mobile",phoneNum);
        dto.put("code",code);
        RequestBody body = RequestUtils.toRequestBody(dto);
        // Id 0 routes the reply to case 0 in onSuccess, whose success callback is onCodeVerified.
        RequestUtils.request(true, RetrofitClient.getApiService().changePhone(body), this, 0);
    }
    @SuppressLint("CheckResult")
    public void verifyCode(String phoneNum,String code){
        HashMap<String, Object> dto = new HashMap<>();
        dto.put("mobile",phoneNum);
        dto.put("code",code);
        RequestBody body = RequestUtils.toRequestBody(dto);
        // Id 1 routes the reply to case 1, whose success callback is onPhoneChanged.
        RequestUtils.request(true, RetrofitClient.getApiService().changeNumber(body), this, 1);
    }
}
