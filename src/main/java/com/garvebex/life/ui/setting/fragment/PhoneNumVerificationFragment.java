/*
 * Lets the user enter a number and an SMS code, and requests the code through SMSSDK with a
 * 60-second resend lock on the code button. The next button validates the input and calls
 * PhoneNumPresenterImpl.changePhone. A 10000 reply arrives as onCodeVerified, which asks the host
 * ChangePhoneNumActivity to show its change-phone fragment. The binding class fills and clears the
 * view fields, so the countdown callbacks check tv_code for null.
 */
package com.garvebex.life.ui.setting.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.setting.ChangePhoneNumActivity;
import com.garvebex.life.ui.setting.contract.PhoneNumView;
import com.garvebex.life.ui.setting.presenter.PhoneNumPresenterImpl;
import com.garvebex.life.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumVerificationFragment extends BaseFragment implements PhoneNumView {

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
    private CountDownTimer countDownTimer;

    @Override
    protected void initListener() {
        initPresenter();
        // Assigned after the presenter is built. The cast fails if the host is not a
        // ChangePhoneNumActivity, and onCodeVerified relies on this field.
        activity= (ChangePhoneNumActivity) getActivity();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_num_verification;
    }
    @Override
    protected void initData(View view, Bundle savedInstanceState) {

    }


    @Override
    public void onDestroyView() {
        // Cancelling stops the countdown from updating the label after the view is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @OnClick({R.id.tv_code, R.id.ll_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                phoneNum = edt_phone.getText().toString();
                // Same check as isValidPhone below; invalid input shows a toast and starts
                // nothing.
                if (phoneNum.length() == 11 && isValidPhone(phoneNum)) {
                    // Stays unclickable until the countdown's onFinish restores it.
                    tv_code.setClickable(false);
                    startCountdown();
                    SMSSDK.getVerificationCode("86", phoneNum);
                } else {
                    ToastUtils.showToastIfEnabled("手机号码不正确，请重新输入");
                }

                break;
            case R.id.ll_next:
                phoneNum = edt_phone.getText().toString();
                code= edt_code.getText().toString();
                if (phoneNum.length() == 11 && isValidPhone(phoneNum)){
                    // Any 6-character code passes this check; a 468 reply from the server is shown
                    // as a toast by the presenter.
                    if (code.length()==6){
                        // Sends the changePhone request with id 0, whose reply the presenter
                        // routes through case 0.
                        presenter.changePhone(phoneNum,code);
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

    }

    @Override
    public void onCodeVerified(BaseResult<Object> response) {
        // Called only for result 10000 on the id-0 request.
        activity.showChangePhoneFragment();
    }

    @Override
    public void onSessionExpired() {

    }
    public static boolean isValidPhone(String paramString) {
        // Matches 11 digits that start with 1, with a second digit of 3, 4, 5, 7, 8 or 9; for
        // example, a value starting with 12 fails.
        Pattern pattern = Pattern.compile("^1(3|4|5|7|8|9)\\d{9}$");
        Matcher matcher = pattern.matcher(paramString);
        return matcher.matches();
    }
    private  void initPresenter(){
        presenter = new PhoneNumPresenterImpl(getActivity(), this);
    }
    private void startCountdown(){
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Floors the remaining time, so 30,500 ms left shows 30.
                int seconds = (int) (millisUntilFinished / 1000);
                // tv_code is null after unbind().
                if (tv_code != null){
                    tv_code.setText(seconds+"秒后重新获取");
                }

            }
            @Override
            public void onFinish() {
                if (tv_code != null){
                    // Restores the button so that a new code can be requested.
                    tv_code.setClickable(true);
                    tv_code.setText("获取验证码");
                }
            }
        };
        countDownTimer.start();
    }
}
