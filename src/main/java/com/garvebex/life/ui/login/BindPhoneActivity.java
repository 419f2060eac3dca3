/*
 * Links a phone number to a login by collecting the number and an SMS code, confirming the chosen
 * identity, and passing them with the stored ids to LoginPresenter.bindWechat. Requesting a code
 * checks the number, locks the code button behind a 60-second CountDownTimer and asks SMSSDK to
 * send the code. SMSSDK results arrive through smsHandler, which moves them to the main thread and
 * ends the countdown early if sending fails. The bind button stays unclickable until both fields
 * are long enough. When the presenter reports through onBindSuccess, the returned account data is
 * saved to preferences and MainActivity is opened.
 */
package com.garvebex.life.ui.login;

import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.LoginMineBean;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.login.callback.LoginResultCallback;
import com.garvebex.life.ui.login.presenter.LoginPresenter;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UserPrefs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements LoginResultCallback {
    private LoginPresenter presenter;
    /**
     * phone is re-read from the input on each tap, and handleBindResult stores it, so it holds the
     * number from the last tap.
     */
    private String phone,wxOpenId;
    private String code;
    /**
     * Comes from the intent and defaults to 0. A value of 0 picks the first confirmation text, the
     * LoginCode 0 launch and the nickname when saving; any other value picks the alternatives.
     */
    private int identityCode;
    private String unionId;
    private MessageDialog dialog;
    /**
     * Kept so that onDestroy and the SMS failure branch can stop the running countdown. Each code
     * request replaces it.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_bind)
    TextView tv_bind;

    @OnClick({R.id.iv_back, R.id.tv_code, R.id.tv_bind})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showExitDialog();
                break;
            case R.id.tv_code:
                phone = edt_phone.getText().toString();
                // isValidPhone already requires exactly 11 digits. If the number fails, only a
                // toast is shown, and neither the countdown nor the request starts.
                if (phone.length() != 11 || !isValidPhone(phone)) {
                    showToast("手机号码不正确，请重新输入");
                } else {
                    // The button stays unclickable until the countdown's onFinish restores it,
                    // whether the countdown runs out or a send failure ends it early.
                    tv_code.setClickable(false);
                    startCountDown();
                    // The number is sent with country code 86. The outcome arrives later through
                    // smsHandler, not as a return value here.
                    SMSSDK.getVerificationCode("86", phone);
                }
                break;
            case R.id.tv_bind:
                phone = edt_phone.getText().toString();
                code = edt_code.getText().toString();
                // The code is not checked here; updateBindButton keeps this button unclickable
                // until the code has at least six characters.
                if (phone.length() != 11 || !isValidPhone(phone)) {
                    showToast("手机号码不正确，请重新输入");
                } else {
                    String msg = (identityCode == 0 ? "确定将微信号与此手机绑定为团员？确定身份后无法修改" : "确定将微信号与此手机绑定为团队？确定身份后无法修改");
                    MessageDialog.Builder bindBuilder = new MessageDialog.Builder();
                    bindBuilder.setTitle(msg);
                    bindBuilder.setConfirmText("确定");
                    bindBuilder.setCancelText("取消");
                    MessageDialog bindDialog = bindBuilder.create(BindPhoneActivity.this);
                    // The lambda reads the code and phone fields when the user confirms, and this
                    // tap has just set both.
                    bindDialog.setListener(() -> {
                        presenter.bindWechat(code, phone, identityCode, wxOpenId, "android", unionId);
                    });
                    bindDialog.safeShow();
                }
                break;
        }
    }

    /**
     * Builds a new confirmation each time and keeps it in dialog. Confirming finishes the
     * activity; cancelling leaves the user on this screen.
     */
    private void showExitDialog() {
        MessageDialog.Builder messageBuilder = new MessageDialog.Builder();
        messageBuilder.setTitle("确定放弃绑定手机号?");
        messageBuilder.setCancelText("取消");
        messageBuilder.setConfirmText("确定");
        dialog = messageBuilder.create(BindPhoneActivity.this);
        dialog.setListener(() -> {
            finish();
        });
        dialog.safeShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        StatusBarUtils.setLightMode(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initListener, so SMSSDK events stop
        // reaching this activity. Cancelling the timer stops further onTick calls after teardown.
        SMSSDK.unregisterEventHandler(smsHandler);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void initListener() {
        readIntent();
        // Registration happens before any code can be requested, so results of the first request
        // reach smsHandler.
        SMSSDK.registerEventHandler(smsHandler);
        presenter = new LoginPresenter(this, this);
        wxOpenId = UserPrefs.getInstance().getRegistrationId();
    }

    @Override
    protected void initView() {
        // Starts disabled. The two watchers below re-run updateBindButton on every edit of either
        // field.
        tv_bind.setClickable(false);
        edt_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateBindButton();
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
                updateBindButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateBindButton() {
        // Only lengths are checked here; the number's format is checked on click. For example, an
        // 11-character phone with a 5-character code stays gray, and typing a sixth character
        // makes the button black and clickable.
        if (edt_phone.length() < 11 || edt_code.length() < 6) {
            tv_bind.setClickable(false);
            tv_bind.setBackgroundResource(R.drawable.login_btn_gray);
        } else {
            tv_bind.setClickable(true);
            tv_bind.setBackgroundResource(R.drawable.login_btn_black);
        }
    }

    public static boolean isValidPhone(String phone) {
        // Matches exactly 11 digits: a 1, then one of 3, 4, 5, 7, 8 or 9, then nine more digits.
        // So 13812345678 passes and 12812345678 fails.
        String reg = "^1(3|4|5|7|8|9)\\d{9}$";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * afterEvent copies its event, result and data into a Message, which is then handled on the
     * main looper, where the toasts and tv_code changes below can run.
     */
    EventHandler smsHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            // A new Handler is created for each event; its only job is to run the callback on the
            // main thread.
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    // A failed event 2 (sending the code) ends the countdown and says so; event 3 only
                    // logs failures; other events show the error detail on failure
                    if (event == 2) {
                        // A result of -1 ends handling with no effect; any other result counts as
                        // a send failure.
                        if (result == -1) {
                            return false;
                        }
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            // cancel() alone never calls onFinish, so onFinish is called directly
                            // to make tv_code clickable again and reset its text.
                            countDownTimer.onFinish();
                        }
                        Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                    } else if (event == 3) {
                        if (result == -1) {
                            return false;
                        }
                    } else {
                        // Only result 0 is acted on here. The Throwable's message is parsed as
                        // JSON, so a message like {"status":1,"detail":"x"} shows x, while status
                        // 0 or an empty detail shows nothing.
                        if (result == 0) {
                            try {
                                ((Throwable) data).printStackTrace();
                                Throwable throwable = (Throwable) data;
                                JSONObject object = new JSONObject(throwable.getMessage());
                                String des = object.optString("detail");
                                int status = object.optInt("status");
                                if (status > 0 && !TextUtils.isEmpty(des)) {
                                    //在主线程中显示Toast
                                    Toast.makeText(getApplicationContext(), des, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // malformed error payloads are ignored
                            }
                        }
                        return false;
                    }
                    ((Throwable) data).printStackTrace();
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    private void startCountDown() {
        // Runs 60000 ms in 1000 ms steps. millisUntilFinished / 1000 truncates, so a tick at 59400
        // ms shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                // Clearing the bindings nulls tv_code, so each callback checks it first.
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

    private void readIntent() {
        // A missing extra gives 0, the first identity branch. unionid is passed to bindWechat as
        // read, even when it is null.
        identityCode = getIntent().getIntExtra("identityCode", 0);
        unionId = getIntent().getStringExtra("unionid");
    }


    /**
     * Of the presenter callbacks, only onBindSuccess has any effect; the others are left empty.
     */
    @Override
    public void onStatusChanged(int status, int businessCode) {

    }

    @Override
    public void onCodeRejected(BaseResult<Object> result, int businessCode) {

    }

    @Override
    public void onLoginSuccess(BaseResult<Object> result, int businessCode) {

    }

    @Override
    public void onRegisterSuccess(BaseResult<Object> result, int businessCode) {

    }

    @Override
    public void onBindSuccess(BaseResult<Object> result, int businessCode) {
        handleBindResult(result);
    }

    public void handleBindResult(BaseResult<Object> result) {
        Gson gson = new Gson();
        // result.data is turned back into JSON and parsed as LoginMineBean, which converts
        // whatever generic shape it has into the typed bean.
        LoginMineBean bean = gson.fromJson(gson.toJson(result.data), LoginMineBean.class);
        // Preferences and the sessionid are written before result.code is checked, so they are
        // stored even when the default branch returns without navigating.
        UserPrefs.getInstance().setPhone(phone);
        UserPrefs.getInstance().setType(identityCode);
        UserPrefs.getInstance().setId(bean.getAccount_id());
        PreferenceStore.put("sessionid", bean.getSessionid());
        if (identityCode == 0) {
            UserPrefs.getInstance().saveUser(phone, identityCode, bean.getUuid(), bean.getNickname());
        } else {
            UserPrefs.getInstance().saveUser(phone, identityCode, bean.getUuid(), bean.getName());
        }

        // 10000 opens MainActivity, with LoginCode 0 only when identityCode is 0. 20000 opens it
        // with LoginCode 1. Both close the held LoginActivity instance if there is one. Any other
        // code returns early, and this screen stays open.
        switch (result.code) {
            case 10000:
                if (identityCode == 0) {
                    startActivity(new Intent(this, MainActivity.class).putExtra("LoginCode", 0));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                Activity activity = LoginActivity.instance;
                if (activity != null) {
                    activity.finish();
                }
                break;
            case 20000:
                startActivity(new Intent(this, MainActivity.class).putExtra("LoginCode", 1));
                Activity activity3 = LoginActivity.instance;
                if (activity3 != null) {
                    activity3.finish();
                }
                break;
            default:
                return;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }
}
