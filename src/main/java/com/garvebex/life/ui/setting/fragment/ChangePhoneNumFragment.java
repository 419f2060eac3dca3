/*
 * Lets the user enter a new number, request an SMS code through SMSSDK, and submit both to
 * PhoneNumPresenterImpl.verifyCode. The code button is locked for a 60-second countdown after each
 * request. The view fields are filled and cleared by the binding class, so the countdown callbacks
 * check tv_code for null. A successful reply arrives as onPhoneChanged, which shows a dialog whose
 * confirm action logs the user out and returns to the login screen. The host must be a
 * ChangePhoneNumActivity, because initPresenter casts to it.
 */
package com.garvebex.life.ui.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.smssdk.SMSSDK;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.dialog.TipDialog;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.login.LoginActivity;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.setting.ChangePhoneNumActivity;
import com.garvebex.life.ui.setting.SettingActivity;
import com.garvebex.life.ui.setting.contract.PhoneNumView;
import com.garvebex.life.ui.setting.presenter.PhoneNumPresenterImpl;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePhoneNumFragment extends BaseFragment implements PhoneNumView {


    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    private  String phoneNum;
    private  String code;
    private PhoneNumPresenterImpl presenter;
    private ChangePhoneNumActivity activity;
    /**
     * Kept so onDestroyView can cancel it; each new countdown replaces it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initListener() {
        // onViewClicked uses the presenter without a null check, so it must be built here before
        // the finish button is tapped.
        initPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroyView() {
        // Cancelling before the base teardown stops further onTick and onFinish calls once the
        // view is being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_phone_num;
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {


    }
    public static boolean isValidPhone(String paramString) {
        // Requires exactly 11 digits: a leading 1, then one of 3, 4, 5, 7, 8 or 9, then nine more
        // digits. A value whose second digit is 6 fails. The pattern is compiled on every call.
        Pattern pattern = Pattern.compile("^1(3|4|5|7|8|9)\\d{9}$");
        Matcher matcher = pattern.matcher(paramString);
        return matcher.matches();
    }

    private void startCountdown(){
        // 60 seconds in total, with one tick per second.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 4,999 ms left shows 4.
                int seconds = (int) (millisUntilFinished / 1000);
                // tv_code is null after unbind().
                if (tv_code != null){
                    tv_code.setText(seconds+"秒后重新获取");
                }

            }
            @Override
            public void onFinish() {
                if (tv_code != null){
                    // Re-enables the button that was disabled in onViewClicked, so another code
                    // can be requested.
                    tv_code.setClickable(true);
                    tv_code.setText("获取验证码");
                }
            }
        };
        countDownTimer.start();
    }

    private  void initPresenter(){
        // Kept for showReloginDialog, which finishes this activity; a host of any other type
        // throws ClassCastException here.
        activity= (ChangePhoneNumActivity) getActivity();
        presenter = new PhoneNumPresenterImpl(getActivity(), this);
    }
    @OnClick({R.id.tv_code, R.id.ll_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                phoneNum = edt_phone.getText().toString();
                // The regex alone already demands 11 characters. Invalid input only shows a toast
                // and leaves the button enabled.
                if (phoneNum.length() == 11 && isValidPhone(phoneNum)) {
                    // Unclickable until the countdown's onFinish, so repeated taps cannot request
                    // more codes.
                    tv_code.setClickable(false);
                    startCountdown();
                    // Country code 86 is sent along with the number.
                    SMSSDK.getVerificationCode("86", phoneNum);
                } else {
                    ToastUtils.showToastIfEnabled("手机号码不正确，请重新输入");
                }

                break;
            case R.id.ll_finish:
                phoneNum = edt_phone.getText().toString();
                code= edt_code.getText().toString();
                // The number is read again here, so it may differ from the one the code was sent
                // to.
                if (phoneNum.length() == 11 && isValidPhone(phoneNum)){
                    // Only the length is checked locally; the server judges whether the code
                    // itself is correct.
                    if (code.length()==6){
                        // Sends the changeNumber request with id 1; a 10000 reply comes back
                        // through onPhoneChanged.
                        presenter.verifyCode(phoneNum,code);
                    }else {
                        ToastUtils.showToastIfEnabled("验证码不正确");
                    }
                }else {
                    ToastUtils.showToastIfEnabled("手机号码不正确，请重新输入");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onPhoneChanged(BaseResult<Object> response) {
        // Reached when the presenter sees result 10000 for the id-1 request.
        showReloginDialog();
    }
    @Override
    public void onCodeVerified(BaseResult<Object> response) {

    }

    @Override
    public void onSessionExpired() {

    }
    private void showReloginDialog() {
        final TipDialog.Builder builder = new TipDialog.Builder();
        builder.setContent("修改成功，请重新登录");
        builder.setConfirmText("我知道了");
        builder.setTitle("");
        TipDialog dialog = builder.build(getActivity());
        // Confirm clears the chat login and the stored session id, opens the login screen, and
        // then finishes the main, settings and current activities.
        dialog.setOnConfirmListener(() -> {
            JMessageClient.logout(); // 登出聊天
            // Writes sessionid as "0" rather than removing the key.
            PreferenceStore.put("sessionid","0");
            startActivity(new Intent(getActivity(), LoginActivity.class));
            // Both static instances are checked for null before finishing, since either may be
            // unset.
            if (MainActivity.instance!=null){
                MainActivity.instance.finish();
            }
            if (SettingActivity.instance!=null){
                SettingActivity.instance.finish();
            }
            activity.finish();
        });
        dialog.show();
    }
}
