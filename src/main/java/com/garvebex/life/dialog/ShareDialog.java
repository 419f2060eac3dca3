/*
 * Bottom sheet with three share targets (WEIBO, WEIXIN and WEIXIN_CIRCLE) and a cancel button.
 * initView inflates the layout and finds the views before bindListeners registers this dialog as
 * click handler. The handler maps the tapped view id to a SharePlatform and passes it to the
 * ShareListener. Cancel dismisses, but a share tap leaves the dialog open, so the listener decides
 * when to close it.
 */
package com.garvebex.life.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.life.R;
import com.garvebex.life.share.SharePlatform;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private LinearLayout wechatCircleLayout;
    private LinearLayout wechatLayout;
    private LinearLayout weiboLayout;
    private TextView cancelView;
    private ShareListener listener;

    /**
     * Uses the transparent full-screen style unless the two-argument constructor supplies another.
     */
    public ShareDialog(Activity context) {
        this(context, R.style.MyFullscreenDialog_transparent);
    }

    public ShareDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
        initView();
        bindListeners();
    }

    private void bindListeners() {
        wechatCircleLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        setContentView(R.layout.view_dialog_share);
        Window window = getWindow();
        // Full width, content height and bottom gravity anchor the sheet to the lower edge of the
        // screen; this is skipped if there is no window.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
        }
        wechatCircleLayout = findViewById(R.id.ll_weichat_circle);
        wechatLayout = findViewById(R.id.ll_weichat);
        weiboLayout = findViewById(R.id.ll_weibo);
        cancelView = findViewById(R.id.tv_cancel);
    }

    /**
     * Returns without effect when the activity is finishing or the sheet is already visible.
     */
    public void safeShow() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called without a null check, so setListener must come before any tap;
     * unmatched ids do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weibo:
                listener.onShare(SharePlatform.WEIBO);
                break;
            case R.id.ll_weichat:
                listener.onShare(SharePlatform.WEIXIN);
                break;
            case R.id.ll_weichat_circle:
                listener.onShare(SharePlatform.WEIXIN_CIRCLE);
                break;
        }
    }

    public interface ShareListener {
        void onShare(SharePlatform platform);
    }

}
