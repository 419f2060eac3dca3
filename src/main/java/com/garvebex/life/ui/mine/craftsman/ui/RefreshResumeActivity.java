/*
 * Shows how many free profile refreshes the user has left, lets them spend one, and lets them
 * share an invite. The presenter reports back through RefreshCallback. onFlushCountLoaded stores
 * the count bean, which is the screen's only state. onCountSelected reports the outcome of a
 * refresh and, on success, decrements that stored count locally instead of reloading it.
 * updateRefreshView turns the count into the number label and the button text.
 */
package com.garvebex.life.ui.mine.craftsman.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.FlushCountBean;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.share.SharePlatform;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.mine.craftsman.callback.FlushCountListener;
import com.garvebex.life.ui.mine.craftsman.presenter.FlushCountPresenter;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.util.StatusBarUtils;

@SuppressLint("SetTextI18n")
public class RefreshResumeActivity extends BaseActivity {
    /**
     * Last count received from the presenter; null until the first successful load, and while null
     * a successful refresh changes no labels.
     */
    private FlushCountBean flushCountBean;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.refreshCount)
    TextView refreshCount;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.noResult)
    INoResult noResult;
    private FlushCountPresenter presenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
    }

    @Override
    protected void initListener() {
        presenter.loadFlushCount();
    }

    @Override
    protected void initView() {
        // The presenter is created here and first used in initListener, so this must run before
        // initListener.
        presenter = new FlushCountPresenter(new RefreshCallback());
        back.setOnClickListener(v -> finish());
        share.setOnClickListener(v -> shareInvite());
        refresh.setOnClickListener(v -> presenter.flushResume());
    }

    private void updateRefreshView(FlushCountBean flushCountBean) {
        if (flushCountBean == null) return;
        // A positive count offers a plain refresh; at zero or below the number reads "0" and the
        // button names the one-point cost. For example, 1 left, then a successful refresh
        // decrements to 0 and switches to the cost label.
        if (flushCountBean.flushtimes > 0) {
            refreshCount.setText(flushCountBean.flushtimes + "");
            refresh.setText("刷新资料");
        } else {
            refreshCount.setText("0");
            refresh.setText("使用1喜悦值刷新");
        }
    }

    private void shareInvite() {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(SharePlatform platform) {
                // Weibo gets the share image as a drawable resource id, while every other platform
                // gets a bitmap decoded from the share logo; link, text and title are the same for
                // both.
                if (platform == SharePlatform.WEIBO) {
                    ShareManager.getInstance().shareWithResource(RefreshResumeActivity.this, "https://admin.lifeapp.example/share/invite", "", "我在晨光生活和时尚达人交流互动，你也来看看吧！", R.drawable.iv_qr_code, "晨光生活-潮流时尚中老年新社区", platform);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                    ShareManager.getInstance().shareWithBitmap(RefreshResumeActivity.this, "https://admin.lifeapp.example/share/invite", "我在晨光生活和时尚达人交流互动，你也来看看吧！", bitmap, "晨光生活-潮流时尚中老年新社区", platform);
                }
            }
        });
        dialog.safeShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_resume;
    }


    private class RefreshCallback implements FlushCountListener {

        @Override
        public void onCountSelected(int code) {
            // 0 means success, 1 means not enough points (the toast suggests sharing to earn
            // more), and any other code is a generic failure; only success touches the stored
            // count.
            if (code != 0) {
                showToast(code == 1 ? "喜悦值不足，分享可得喜悦值" : "刷新失败");
                return;
            }
            showToast("已刷新");
            if (flushCountBean == null) return;
            --flushCountBean.flushtimes;
            updateRefreshView(flushCountBean);
        }

        @Override
        public void onFlushCountLoaded(FlushCountBean flushCountBean) {
            // A null bean is treated as a network failure: the empty view is shown and any
            // previously stored count is kept.
            if (flushCountBean == null) {
                noResult.setVisibility(View.VISIBLE);
                showToast("网络连接异常");
                return;
            }
            RefreshResumeActivity.this.flushCountBean = flushCountBean;
            updateRefreshView(flushCountBean);
        }
    }
}
