package com.garvebex.life.ui.login.callback;

import com.garvebex.life.bean.BaseResult;

/**
 * Receives the outcomes that LoginPresenter.onSuccess routes. requestType is the value stored by
 * the presenter's most recent call, which is not necessarily the call that produced this result.
 */
public interface LoginResultCallback {

    /**
     * 登录成功回调
     *
     * @param result      响应结果
     * @param requestType 请求类型
     */
    void onLoginSuccess(BaseResult<Object> result, int requestType);

    /**
     * 绑定微信账号成功回调
     *
     * @param result      响应结果
     * @param requestType 请求类型
     */
    void onBindSuccess(BaseResult<Object> result, int requestType);

    /**
     * 验证码校验成功回调
     *
     * @param result      响应结果
     * @param requestType 请求类型
     */
    void onRegisterSuccess(BaseResult<Object> result, int requestType);

    /**
     * 验证码校验返回 11111 时回调
     *
     * @param result      响应结果
     * @param requestType 请求类型
     */
    void onCodeRejected(BaseResult<Object> result, int requestType);

    /**
     * 手机号状态回调，查询失败时状态为 2
     *
     * @param status      状态
     * @param requestType 请求类型
     */
    void onStatusChanged(int status, int requestType);

}
