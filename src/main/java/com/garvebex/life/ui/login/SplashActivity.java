/*
 * Shows the splash screen and decides where the app goes next. Each onStart asks for permissions.
 * Once all are granted, a local database is copied, and when the copy succeeds the open-screen
 * advert is requested and a 1.5 s Timer fallback is armed. If the advert arrives first, the
 * fallback is cancelled, the image fades in and a 4 s skip countdown runs. Whichever path ends
 * first calls enterNextPage, which picks the guide, login or main screen from the stored session
 * id and the guide flag.
 */
package com.garvebex.life.ui.login;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvebex.life.R;
import com.garvebex.life.bean.OpenScreenBean;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.callbacks.ThreeStepCallback;
import com.garvebex.life.ui.home.presenter.AddressDbPresenter;
import com.garvebex.life.ui.login.callback.OpenScreenCallback;
import com.garvebex.life.ui.login.permission.PermissionGrantedCallback;
import com.garvebex.life.ui.login.permission.PermissionHelper;
import com.garvebex.life.ui.login.permission.PermissionRequester;
import com.garvebex.life.ui.login.presenter.OpenScreenPresenter;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UserPrefs;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements PermissionGrantedCallback {

    private PermissionRequester permissionPresenter;
    private OpenScreenPresenter advertPresenter;

    private ImageView bgImage;
    private LinearLayout skipLayout;
    private TextView skipText;
    /**
     * The 1.5 s fallback that leaves the splash if no advert arrives. It is cancelled by the
     * advert callback and by a skip tap.
     */
    private Timer timer;
    /**
     * Created in initView, so enterNextPage and the callbacks need initView to have run first.
     */
    private CountDownTimer skipTimer;
    private boolean adRequested;


    /**
     * A sessionid of "0", also the default when none is stored, means no session. Without the
     * guide flag this goes to GuideActivity, otherwise to LoginActivity. Any other value goes
     * straight to MainActivity.
     */
    private void enterNextPage() {
        // Cancels first so a countdown that is still running cannot call enterNextPage a second
        // time.
        skipTimer.cancel();
        Intent intent;
        String sessionId = (String) PreferenceStore.get("sessionid", "0");
        if (sessionId.equals("0")) {
            if (!UserPrefs.getInstance().isGuide()) {
                intent = new Intent(SplashActivity.this, GuideActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, LoginActivity.class);
            }
        } else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        StatusBarUtils.setLightMode(this);
        permissionPresenter = new PermissionHelper(this, this);
        advertPresenter = new OpenScreenPresenter(new AdvertCallback());

        bgImage = findViewById(R.id.bg);
        skipLayout = findViewById(R.id.skip);
        skipText = findViewById(R.id.skipText);
    }

    @Override
    protected void initView() {
        timer = new Timer();

        // Counts 4 s in 1 s ticks. For example, a tick with 2,990 ms left shows "2 跳过".
        skipTimer = new CountDownTimer(4000, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {

                // With 1 s or less left, it leaves at once instead of showing a final count.
                if (millisUntilFinished <= 1000) {
                    skipTimer.onFinish();
                } else {
                    String second = (millisUntilFinished / 1000) + " 跳过";
                    skipText.setText(second);
                }
            }

            @Override
            public void onFinish() {
                enterNextPage();
            }
        };

        // Cancels the fallback so it cannot fire after the skip. onFinish then leaves the screen
        // through enterNextPage, which also cancels the countdown.
        skipLayout.setOnClickListener(v -> {
            timer.cancel();
            skipTimer.onFinish();
            skipTimer.cancel();
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onAllGranted() {
        // A failed copy shows a toast and does not navigate, so the splash stays on screen.
        new AddressDbPresenter(new ThreeStepCallback() {
            @Override
            public void onCopyFailed() {
                showToast("数据准备失败，请退出重试");
            }

            @Override
            public void onSuccess() {
                // Once per splash: onStart asks again each time the screen comes back, and the
                // timer may be cancelled by then.
                if (adRequested) {
                    return;
                }
                adRequested = true;
                advertPresenter.loadOpenScreen();
                // Runs on the Timer's own thread after 1500 ms unless AdvertCallback cancels the
                // timer first.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        skipTimer.onFinish();
                        skipTimer.cancel();
                    }
                }, 1500);
            }

            @Override
            public void onCopyStarted() {
            }
        }).copyDatabase();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on so the helper can decide whether to call onAllGranted.
        permissionPresenter.onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks again on every start. The adRequested guard keeps the advert and fallback to one
        // run.
        permissionPresenter.requestPermissions();
    }

    private class AdvertCallback implements OpenScreenCallback {
        @Override
        public void onOpenScreenLoaded(OpenScreenBean bean) {
            // Too late: the 1.5 s fallback has already moved on.
            if (isFinishing()) {
                return;
            }
            // Cancels the fallback so the advert gets its full fade and countdown.
            timer.cancel();
            Glide.with(SplashActivity.this)
                    .load(bean.advertising)
                    .into(bgImage);

            // Fades the advert in from fully transparent over 1000 ms.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(bgImage, "alpha", 0f, 1f);
            alpha.setDuration(1000);
            alpha.start();
            // Waits for the fade to end, then shows the skip control and starts the 4 s countdown
            // that calls enterNextPage.
            new Handler().postDelayed(() -> {
                skipLayout.setVisibility(View.VISIBLE);
                skipTimer.start();
            }, 1000);
        }
    }
}
