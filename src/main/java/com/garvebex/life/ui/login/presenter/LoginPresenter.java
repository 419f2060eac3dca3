package com.garvebex.life.ui.login.presenter;

import android.content.Context;
import android.widget.Toast;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.LoginCheckBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.login.callback.LoginResultCallback;
import com.garvebex.life.ui.login.callback.LoginView;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Sends login-related requests and routes each reply by its action id: 0 is login, 1 is
 * verifyCode, 2 is bindWechat and 3 is checkLogin. A result code not listed in a branch produces
 * no callback and no toast.
 */
public class LoginPresenter implements LoginView, ResultCallback {

    private LoginResultCallback resultCallback;
    private Context context;
    /**
     * Holds only the requestType of the latest call, so overlapping requests all report this last
     * value.
     */
    private int requestType;

    public LoginPresenter(Context context, LoginResultCallback resultCallback) {
        this.context = context;
        this.resultCallback = resultCallback;
    }

    /**
     * 查询手机号状态，结果通过 onStatusChanged 回调
     *
     * @param phone       手机号
     * @param requestType 请求类型
     */
    public void sendVerifyCode(String phone, int requestType) {

        this.requestType = requestType;

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);

        RequestBody requestBody = RequestUtils.toRequestBody(maps);
        // Sends only the phone number to checkLogin. The reply arrives under action 3 and always
        // ends in onStatusChanged, whether it succeeds or fails.
        RequestUtils.request(true, RetrofitClient.getApiService().checkLogin(requestBody), this, 3);

    }

    /**
     * 手机验证码登录
     *
     * @param code        验证码
     * @param phone       手机号
     * @param requestType 登录类型
     * @param devToken    设备标识 dev_token
     * @param system      系统信息
     */
    public void login(String code, String phone, int requestType, String devToken, String system) {

        this.requestType = requestType;

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("code", code);
        maps.put("phone", phone);
        // The type field reuses requestType, which onSuccess also reads to choose the 12345 toast.
        maps.put("type", requestType);
        maps.put("dev_token", devToken);
        maps.put("system", system);

        RequestBody requestBody = RequestUtils.toRequestBody(maps);
        // Action ids passed to request must match the cases in onSuccess, or the reply is ignored.
        RequestUtils.request(true, RetrofitClient.getApiService().login(requestBody), this, 0);

    }

    /**
     * 绑定微信
     *
     * @param code        验证码
     * @param phone       手机号
     * @param requestType 登录类型
     * @param devToken    设备标识 dev_token
     * @param system      系统信息
     * @param unionid     微信 unionid
     */
    public void bindWechat(String code, String phone, int requestType, String devToken, String system, String unionid) {

        this.requestType = requestType;

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("code", code);
        maps.put("phone", phone);
        maps.put("type", requestType);
        maps.put("dev_token", devToken);
        maps.put("system", system);
        maps.put("unionid", unionid);

        RequestBody requestBody = RequestUtils.toRequestBody(maps);
        RequestUtils.request(true, RetrofitClient.getApiService().bindWeChatAndPhone(requestBody), this, 2);

    }

    /**
     * 校验验证码是否可用
     *
     * @param code        验证码
     * @param requestType 请求类型
     */
    public void verifyCode(String code, int requestType) {

        this.requestType = requestType;

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("code", code);

        RequestBody requestBody = RequestUtils.toRequestBody(maps);
        RequestUtils.request(true, RetrofitClient.getApiService().logWeChat(requestBody), this, 1);

    }

    @Override
    public void onSuccess(BaseResult<Object> result, int action) {
        switch (action) {
            case 0:
                switch (result.code) {
                    case 10000:
                        resultCallback.onLoginSuccess(result, requestType);
                        break;
                    // The 12345 code shows a toast only for requestType 0 or 1; any other type
                    // gets no feedback.
                    case 12345:
                        if (requestType == 0)
                            Toast.makeText(context, "该手机号已在团队端注册", Toast.LENGTH_SHORT).show();
                        if (requestType == 1)
                            Toast.makeText(context, "该手机号已在团员注册", Toast.LENGTH_SHORT).show();
                        break;
                    case 467:
                        Toast.makeText(context, "验证码请求频繁", Toast.LENGTH_SHORT).show();
                        break;
                    case 468:
                        Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case 1:
                switch (result.code) {
                    case 10000:
                        resultCallback.onRegisterSuccess(result, requestType);
                        break;
                    case 11111:
                        resultCallback.onCodeRejected(result, requestType);
                        break;
                }
                break;
            case 2:
                switch (result.code) {
                    // Both 10000 and 20000 count as a successful bind.
                    case 10000:
                    case 20000:
                        resultCallback.onBindSuccess(result, requestType);
                        break;
                    case 10011:
                        Toast.makeText(context, "该手机号已绑定其他微信", Toast.LENGTH_SHORT).show();
                        break;
                    case 10012:
                        Toast.makeText(context, "该手机号为团员账号，不可绑定", Toast.LENGTH_SHORT).show();
                        break;
                    case 10013:
                        Toast.makeText(context, "该手机号为团队端账号，不可绑定", Toast.LENGTH_SHORT).show();
                        break;
                    case 467:
                        Toast.makeText(context, "验证码请求频繁", Toast.LENGTH_SHORT).show();
                        break;
                    case 468:
                        Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case 3:
                // The cast assumes checkLogin data is a LoginCheckBean. Any other code, or null
                // data, reports status 2, the same value onFailure sends.
                if (result.code == 10000 && result.data != null)
                    resultCallback.onStatusChanged(((LoginCheckBean) result.data).status, requestType);
                else resultCallback.onStatusChanged(2, requestType);
                break;
        }
    }

    @Override
    public void onFailure(Throwable th, int i) {
        // Only the phone-status query reports failures; failed login, verify and bind requests end
        // without any callback.
        if (i == 3) {
            resultCallback.onStatusChanged(2, requestType);
        }
    }

}
