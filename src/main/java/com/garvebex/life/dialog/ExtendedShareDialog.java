/*
 * Bottom sheet offering WEIBO, WEIXIN and WEIXIN_CIRCLE sharing, plus a save option and a report
 * slot that becomes delete when ownerType is non-zero. The constructor stores ownerType before
 * initView so that view setup can swap the report icon and label, then registers this dialog as
 * click handler for the five options. Taps are routed by view id to the VideoShareListener. Unlike
 * cancel, the option taps leave the dialog open.
 */
package com.garvebex.life.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.life.R;
import com.garvebex.life.share.SharePlatform;

public class ExtendedShareDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private LinearLayout wechatCircleLayout;
    private LinearLayout wechatLayout;
    private LinearLayout weiboLayout;
    private LinearLayout reportLayout;
    private LinearLayout saveLayout;
    private TextView cancelView;
    private VideoShareListener listener;

    private ImageView reportIcon;
    private TextView reportText;
    /**
     * Zero gives the viewer the report action; any other value switches the same slot to delete,
     * both in its label and in the click routing.
     */
    private int ownerType;

    public ExtendedShareDialog(Activity context, int ownerType) {
        super(context, R.style.MyFullscreenDialog_transparent);
        this.activity = context;
        this.ownerType = ownerType;
        initView();
        bindListeners();
    }

    private void bindListeners() {
        wechatCircleLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        setContentView(R.layout.view_dialog_share_video);
        Window window = getWindow();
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
        reportLayout = findViewById(R.id.ll_report);
        saveLayout = findViewById(R.id.ll_save);
        cancelView = findViewById(R.id.tv_cancel);
        reportIcon = findViewById(R.id.iv_report);
        reportText = findViewById(R.id.tv_report);
        // Same test as in onClick, so the label and the action stay in step. Only the delete case
        // changes the layout; otherwise the icon and text come from the layout file.
        if (ownerType != 0) {
            reportIcon.setImageResource(R.mipmap.btn_delete);
            reportText.setText("删除");
        }
    }

    public void safeShow() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public void setListener(VideoShareListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called without a null check, so setListener must come before any option is
     * tapped. Ids other than the five options fall through with no effect.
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
            case R.id.ll_report:
                if (ownerType == 0) {
                    listener.onReport();
                } else {
                    listener.onDelete();
                }
                break;
            case R.id.ll_save:
                listener.onSave();
                break;
        }
    }

    /**
     * onReport and onDelete share one button, and exactly one of them fires per tap, depending on
     * ownerType.
     */
    public interface VideoShareListener {

        void onSave();

        void onReport();

        void onDelete();

        void onShare(SharePlatform platform);
    }

}
