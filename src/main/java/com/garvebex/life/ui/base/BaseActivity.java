package com.garvebex.life.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvebex.life.R;
import com.garvebex.life.dialog.LoadingDialog;
import com.garvebex.life.ui.login.LoginActivity;
import com.garvebex.life.util.ToastUtils;

/**
 * Every screen: sets the layout of getLayoutId(), binds its views with ButterKnife, then calls
 * initData, initView and initListener in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The activity last resumed, until it is destroyed. RequestUtils shows the loading dialog and
     * the session messages on it.
     */
    public static BaseActivity currentActivity;

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        initListener();
    }

    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        dismissLoading(true);
        if (currentActivity == this) {
            currentActivity = null;
        }
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Shows the loading dialog when show is true; a request started with false shows nothing.
     */
    public void showLoading(boolean show) {
        if (!show || isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.MyFullscreenDialog_transparent);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading(boolean show) {
        if (show && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToastIfEnabled(msg);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void focusAndShowKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The session has ended (RequestUtils): opens the login screen on a new task with the code and
     * the message, which LoginActivity shows and acts on.
     */
    public void redirectToLogin(String msg, int code) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("messageCode", code);
        intent.putExtra("message", msg);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
