/*
 * Shows whether the account is bound to WeChat and lets the user change that, open the phone
 * number change, or log out. SettingPresenterImpl loads the state when the view is built and
 * answers through the SettingView callbacks, which all go through showWechatStatus so the label
 * and wechatStatus stay in step. A tap on the WeChat row reads wechatStatus to choose between
 * unbinding and asking WeChat for a code to bind with. The static instance lets other screens
 * close this one while it exists.
 */
package com.garvebex.life.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.share.ShareCallback;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.login.LoginActivity;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.setting.contract.SettingView;
import com.garvebex.life.ui.setting.presenter.SettingPresenterImpl;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.StatusBarUtils;

import java.util.Map;

/**
 * Settings, from both "my" pages: change the phone number, bind or unbind WeChat, log out.
 * ChangePhoneNumFragment closes this screen through instance after a changed number.
 */
public class SettingActivity extends BaseActivity implements SettingView, View.OnClickListener {

    /**
     * Set in initData and cleared in onDestroy only if it still points at this activity, so a
     * newer SettingActivity keeps its own reference.
     */
    public static SettingActivity instance;

    private TextView tv_wechat_status;
    private SettingPresenterImpl presenter;
    /**
     * 1 when the account is bound to WeChat, as v1/wxstatus answers.
     */
    private int wechatStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        instance = this;
        presenter = new SettingPresenterImpl(this, this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        tv_wechat_status = findViewById(R.id.tv_wechat_status);
        presenter.loadStatus();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_change_phone).setOnClickListener(this);
        findViewById(R.id.rl_wechat).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_change_phone:
                startActivity(new Intent(this, ChangePhoneNumActivity.class));
                break;
            case R.id.rl_wechat:
                // Bound (1) means the tap unbinds. Any other value, including 0 after a failed
                // load, starts a WeChat authorization to bind.
                if (wechatStatus == 1) {
                    presenter.updateStatus(0);
                } else {
                    // Binding needs a WeChat authorization code; it arrives in onResult.
                    ShareManager.getInstance().startShare(this, SharePlatform.WEIXIN, new ShareCallback() {
                        @Override
                        public void onResult(String code) {
                            presenter.updateStatusWithCode(code, 1);
                        }

                        @Override
                        public void onResultWithMessage(String platform, String message) {
                            showToast(message);
                        }
                    });
                }
                break;
            case R.id.tv_logout:
                // As after a changed number: log out of chat, clear the session, back to login.
                JMessageClient.logout();
                PreferenceStore.put("sessionid", "0");
                startActivity(new Intent(this, LoginActivity.class));
                // MainActivity may already be gone, so it is only finished when its static
                // instance is set; finishing both keeps either one from staying behind the login
                // screen.
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                finish();
                break;
        }
    }

    private void showWechatStatus(int status) {
        wechatStatus = status;
        // wechatStatus is what the next tap on the WeChat row checks, so it must change together
        // with the label.
        tv_wechat_status.setText(status == 1 ? "已绑定" : "未绑定");
    }

    @Override
    public void onInfoLoaded(BaseResult<Object> response) {
        // Reads data.status only when data is a map and status is a number. A value such as 1.0
        // becomes 1, and anything else counts as unbound (0).
        Object status = response.data instanceof Map ? ((Map<?, ?>) response.data).get("status") : null;
        showWechatStatus(status instanceof Number ? ((Number) status).intValue() : 0);
    }

    @Override
    public void onStatusUpdated(BaseResult<Object> response, int code) {
        // code 1 is the binding with a WeChat code, 2 the unbinding.
        showWechatStatus(code == 1 ? 1 : 0);
        showToast(code == 1 ? "绑定成功" : "解绑成功");
    }

    @Override
    public void onUpdateFailed() {
        showToast("操作失败，请重试");
    }

    @Override
    public void onLoadFailed() {
        // A failed load shows unbound, so the next tap tries to bind.
        showWechatStatus(0);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
