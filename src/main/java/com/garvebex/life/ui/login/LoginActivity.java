/*
 * Runs the phone-and-code login screen. The user picks one of two identities (userType 0 or 1),
 * enters an 11-digit mobile number and a 6-character code, and can ask for an SMS code, tap login,
 * or start the WeChat path. The activity passes itself to LoginPresenter and implements
 * LoginResultCallback, and its callback methods act on the results. A successful result is parsed
 * into LoginMineBean, stored in UserPrefs and under "sessionid" in PreferenceStore, and then the
 * screen opens MainActivity and finishes. smsEventHandler is registered in initListener and
 * unregistered in onDestroy, and a 60-second CountDownTimer locks the code button while an SMS
 * request is pending.
 */
package com.garvebex.life.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.LoginMineBean;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.share.ShareCallback;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.login.callback.LoginResultCallback;
import com.garvebex.life.ui.login.presenter.LoginPresenter;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.setting.UserAgreementActivity;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UserPrefs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements LoginResultCallback {

    @BindView(R.id.tv_job_seekers)
    TextView tv_job_seekers;
    @BindView(R.id.iv_job_seekers)
    ImageView iv_job_seekers;
    @BindView(R.id.tv_enterprise)
    TextView tv_enterprise;
    @BindView(R.id.iv_enterprise)
    ImageView iv_enterprise;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_user_agreements)
    TextView tv_user_agreements;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;

    /**
     * Starts at 0. Only the two identity tabs change it, and each tab acts only when the other
     * value is active, so tapping the current tab again does nothing. It is sent with every
     * presenter call and saved after login.
     */
    private int userType;
    /**
     * Set in getLayoutId and cleared in onDestroy only while it still points at this activity, so
     * destroying an older screen does not wipe a newer one.
     */
    public static LoginActivity instance;

    private LoginPresenter presenter;
    /**
     * Read from edt_code when login is tapped and used later in onStatusChanged, so it holds the
     * text as it was at tap time.
     */
    private String verifyCode;
    /**
     * The registration id read in initView and passed to every presenter.login call.
     */
    private String uuid;
    Gson gson = new Gson();
    private int messageCode;
    private String message;

    /**
     * Stays -1 until onStatusChanged records 0 or 1. It reaches MainActivity as "LoginCode" only
     * when userType is 0.
     */
    private int loginCode = -1;
    private String phone;
    /**
     * Shared by startCountdown, smsEventHandler (which cancels it when a send fails) and
     * onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Needs exactly 11 digits, a leading 1 and a second digit from 3 to 9. For example,
     * 13812345678 matches and 12812345678 fails on the second digit.
     */
    public static boolean isValidPhone(String phone) {
        Pattern pattern = Pattern.compile("^1(3|4|5|6|7|8|9)\\d{9}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    private void startCountdown() {
        // Runs 60 s with 1 s ticks and shows whole seconds left; for example, 42,700 ms left shows
        // 42. The null checks cover tv_code having been cleared by the view binding's unbind.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                if (tv_code != null) {
                    tv_code.setText(seconds + "秒后重新获取");
                }
            }

            @Override
            public void onFinish() {
                if (tv_code != null) {
                    tv_code.setClickable(true);
                    tv_code.setText("获取验证码");
                }
            }
        }.start();
    }

    private void loginWithWeChat() {

        // The code delivered to onResult goes to presenter.verifyCode with the identity chosen at
        // that moment. The message and deep-link callback is left empty.
        ShareManager.getInstance().startShare(this, SharePlatform.WEIXIN, new ShareCallback() {
            @Override
            public void onResult(String code) {
                presenter.verifyCode(code, userType);

            }

            @Override
            public void onResultWithMessage(String shareMessage, String deepLink) {
            }
        });

    }

    /**
     * A nonzero messageCode in the launching Intent logs out the chat client, resets sessionid to
     * "0" (the value SplashActivity reads as no session), and shows message in a dialog with only
     * a confirm button. Posting to rl_login queues this work until after the current setup
     * finishes.
     */
    private void handleIntentMessage() {
        messageCode = getIntent().getIntExtra("messageCode", 0);
        message = getIntent().getStringExtra("message");
        if (messageCode != 0) {
            rl_login.post(() -> {
                JMessageClient.logout();
                PreferenceStore.put("sessionid", "0");
                MessageDialog.Builder builder = new MessageDialog.Builder();
                builder.setTitle(message);
                builder.setConfirmText("我知道了");
                builder.setCancelText("");
                MessageDialog messageDialog = builder.create(LoginActivity.this);
                messageDialog.safeShow();

            });
        }
    }

    /**
     * Checks only the lengths, at least 11 for the phone and 6 for the code. Both text watchers
     * call it on every edit. The phone format itself is checked only when a button is tapped.
     */
    private void updateLoginButton() {
        if (edt_phone.length() < 11 || edt_code.length() < 6) {
            tv_login.setClickable(false);
            tv_login.setBackgroundResource(R.drawable.login_btn_gray);
        } else {
            tv_login.setClickable(true);
            tv_login.setBackgroundResource(R.drawable.login_btn_black);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so SMSSDK stops delivering events to this destroyed screen. Cancelling the
        // countdown stops further ticks from reaching tv_code.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected int getLayoutId() {
        instance = this;
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        // Login starts disabled, since both fields are empty until a watcher calls
        // updateLoginButton.
        tv_login.setClickable(false);
        presenter = new LoginPresenter(this, this);
        uuid = UserPrefs.getInstance().getRegistrationId();

        edt_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    protected void initListener() {
        // Runs after initView, so rl_login is already bound when handleIntentMessage posts to it.
        handleIntentMessage();
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes the screen, the process is ended.
        System.exit(0);
    }

    @OnClick({R.id.tv_job_seekers, R.id.iv_chat, R.id.tv_login, R.id.tv_enterprise, R.id.tv_user_agreements, R.id.tv_code})
    public void onClickView(View view) {
        switch (view.getId()) {
            // Each tab swaps its text colour and underline image with the other tab, and then
            // flips userType.
            case R.id.tv_job_seekers:  // 求职
                if (userType == 1) {
                    tv_job_seekers.setTextColor(getResources().getColor(R.color.color_ffffff));
                    tv_enterprise.setTextColor(getResources().getColor(R.color.color_777777));
                    iv_job_seekers.setVisibility(View.VISIBLE);
                    iv_enterprise.setVisibility(View.INVISIBLE);
                    userType = 0;
                }
                break;
            case R.id.tv_enterprise: // 企业
                if (userType == 0) {
                    tv_job_seekers.setTextColor(getResources().getColor(R.color.color_777777));
                    tv_enterprise.setTextColor(getResources().getColor(R.color.color_ffffff));
                    iv_enterprise.setVisibility(View.VISIBLE);
                    iv_job_seekers.setVisibility(View.INVISIBLE);
                    userType = 1;
                }
                break;
            case R.id.tv_login: // 登录

                // Both fields are captured here because onStatusChanged later sends phone and
                // verifyCode to presenter.login.
                phone = edt_phone.getText().toString();
                verifyCode = edt_code.getText().toString();

                // An invalid number shows a toast and stops. A valid one goes to
                // presenter.sendVerifyCode with the current userType.
                if (phone.length() != 11 || !isValidPhone(phone)) {
                    showToast("手机号码不正确，请重新输入");
                    return;
                }
                presenter.sendVerifyCode(phone, userType);
                break;
            case R.id.iv_chat: // 微信登录
                loginWithWeChat();
                break;

            case R.id.tv_code:
                phone = edt_phone.getText().toString();
                // An invalid number returns with no feedback. Otherwise the button is locked and
                // the countdown starts before the request, so a quick second tap cannot send
                // again. The request uses country code 86.
                if (phone.length() != 11 || !isValidPhone(phone)) {
                    return;
                }
                tv_code.setClickable(false);
                startCountdown();
                //发送短信验证码接口
                SMSSDK.getVerificationCode("86", phone);
                break;
            case R.id.tv_user_agreements:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                // Opens the agreement screen with agreementCode 0 and its title string.
                intent.putExtra("agreementCode", 0);
                intent.putExtra("agreementMessage", "用户协议及隐私政策");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onStatusChanged(int code, int flag) {
        // Code 0 asks for confirmation before logging in. Code 1 logs in at once. Code 2 shows a
        // failure toast. Any other code is ignored. Only flag chooses the dialog wording, and flag
        // is also what goes to presenter.login.
        switch (code) {
            case 0:
                loginCode = 0;
                MessageDialog.Builder builder;
                if (flag == 0) {
                    builder = new MessageDialog.Builder();
                    builder.setTitle("确定以团员身份登录？确认身份后无法修改");
                } else {
                    builder = new MessageDialog.Builder();
                    builder.setTitle("确定以团队身份登录？确认身份后无法修改");
                }
                builder.setCancelText("取消");
                builder.setConfirmText("确定");
                MessageDialog messageDialog = builder.create(LoginActivity.this);
                messageDialog.safeShow();
                // The login request runs from the dialog's listener, so nothing is sent until that
                // listener fires.
                messageDialog.setListener(() -> presenter.login(verifyCode, phone, flag, uuid, "android"));
                break;
            case 1:
                loginCode = 1;
                presenter.login(verifyCode, phone, flag, uuid, "android");
                break;
            case 2:
                showToast("登录验证失败");
                break;
        }
    }

    @Override
    public void onCodeRejected(BaseResult<Object> result, int code) {
        // result.data is typed Object, so Gson writes it back to JSON and reads that into
        // LoginMineBean. The bean's unionid and the code then go to BindPhoneActivity, and this
        // screen stays open.
        String json = gson.toJson(result.data);
        LoginMineBean bean = gson.fromJson(json, LoginMineBean.class);
        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
        intent.putExtra("identityCode", code);
        intent.putExtra("unionid", bean.getUnionid());
        startActivity(intent);
    }

    @Override
    public void onLoginSuccess(BaseResult<Object> result, int code) {
        // This path trusts the phone and identity entered on this screen.
        handleLoginResult(result);
    }

    @Override
    public void onRegisterSuccess(BaseResult<Object> result, int code) {
        // This path takes every stored value from the response instead.
        handleAccountLoginResult(result);
    }

    @Override
    public void onBindSuccess(BaseResult<Object> result, int code) {

    }


    /**
     * Stores the phone and userType taken from this screen, not from the response. The display
     * name is nickname for identity 0 and name for any other value. finish() removes login from
     * the back stack.
     */
    public void handleLoginResult(BaseResult<Object> result) {
        String json = gson.toJson(result.data);
        LoginMineBean bean = gson.fromJson(json, LoginMineBean.class);

        UserPrefs.getInstance().setPhone(phone);
        UserPrefs.getInstance().setType(userType);
        UserPrefs.getInstance().setId(bean.getAccount_id());
        PreferenceStore.put("sessionid", bean.getSessionid());
        if (userType == 0) {
            UserPrefs.getInstance().saveUser(phone, userType, bean.getUuid(), bean.getNickname());
        } else {
            UserPrefs.getInstance().saveUser(phone, userType, bean.getUuid(), bean.getName());
        }

        Intent intent;
        if (userType == 0) {
            intent = new Intent(LoginActivity.this, MainActivity.class).putExtra("LoginCode", loginCode);
        } else {
            intent = new Intent(LoginActivity.this, MainActivity.class);
        }

        startActivity(intent);
        finish();
    }

    /**
     * Works like handleLoginResult, but phone, type, id and name all come from the bean, and
     * MainActivity gets no LoginCode.
     */
    public void handleAccountLoginResult(BaseResult<Object> result) {
        String json = gson.toJson(result.data);
        LoginMineBean bean = gson.fromJson(json, LoginMineBean.class);

        UserPrefs.getInstance().setPhone(bean.getPhone());
        UserPrefs.getInstance().setType(bean.getUser_type());
        UserPrefs.getInstance().setId(bean.getAccount_id());
        PreferenceStore.put("sessionid", bean.getSessionid());
        if (bean.getUser_type() == 0) {
            UserPrefs.getInstance().saveUser(bean.getPhone(), bean.getUser_type(), bean.getUuid(), bean.getNickname());
        } else {
            UserPrefs.getInstance().saveUser(bean.getPhone(), bean.getUser_type(), bean.getUuid(), bean.getName());
        }
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Each event is handed to a Handler on the main looper, so the toasts and timer calls run on
     * the UI thread whatever thread afterEvent is called on.
     */
    EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    // For event 2 with any result other than -1, data is cast to Throwable. The
                    // countdown is cancelled and onFinish is called by hand, because cancel alone
                    // would leave tv_code locked and showing seconds.
                    if (event == 2) {
                        if (result != -1) {
                            ((Throwable) data).printStackTrace();
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer.onFinish();
                            }
                            Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                        }
                    } else if (event == 3) {
                        // For event 3, a result other than -1 is only logged.
                        if (result != -1) {
                            ((Throwable) data).printStackTrace();
                        }
                    } else if (result == 0) {
                        // the error message carries a JSON body with status and detail
                        try {
                            ((Throwable) data).printStackTrace();
                            Throwable throwable = (Throwable) data;

                            // A message that is not JSON throws and is swallowed by the catch. A
                            // toast appears only when status is above 0 and detail is not empty.
                            JSONObject object = new JSONObject(throwable.getMessage());
                            String des = object.optString("detail");//错误描述
                            int status = object.optInt("status");//错误代码
                            if (status > 0 && !TextUtils.isEmpty(des)) {
                                Toast.makeText(getApplicationContext(), des, Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        } catch (Exception e) {
                            return false;
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);


        }
    };

}
