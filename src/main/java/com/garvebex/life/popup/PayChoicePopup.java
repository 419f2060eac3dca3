/*
 * Offers two payment channels in a popup centred over the anchor, shown as soon as it is built,
 * with the host window dimmed to 0.6. The constructor inflates, shows, then binds clicks, and all
 * three clickable views share one onClick. A channel row reports its SharePlatform constant to the
 * listener and closes the popup; the rl_pay view only closes it. setListener must be called before
 * a channel row is tapped, since onClick calls the listener without a check.
 */
package com.garvebex.life.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.garvebex.life.R;
import com.garvebex.life.share.SharePlatform;

/**
 * 选择支付 Popup
 */
public class PayChoicePopup extends PopupWindow implements View.OnClickListener {

    public interface OnPayChannelListener {
        void onPayChannelSelected(SharePlatform payPlatform);
    }

    private Context context;
    private View contentView;
    /**
     * The window actually shown and dismissed; the PopupWindow this class extends is not displayed
     * by this code.
     */
    private PopupWindow popup;

    private LinearLayout weChatButton;
    private LinearLayout aliPayButton;
    private RelativeLayout payRelativeLayout;

    private OnPayChannelListener listener;

    public PayChoicePopup(Context context, View anchorView) {
        super(context);
        this.context = context;

        inflateView();
        showPopup(anchorView);
        bindClicks();
    }

    private void bindClicks() {
        weChatButton.setOnClickListener(this);
        aliPayButton.setOnClickListener(this);
        payRelativeLayout.setOnClickListener(this);
    }

    private void showPopup(View anchorView) {
        popup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        // A non-null background is what lets outside touches close the window.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        /**设置窗口背景变暗*/
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(lp);
        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        // Restores full opacity however the popup closes, including outside taps and the back key.
        popup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context)
                        .getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    private void inflateView() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(R.layout.view_pupopwindow_pay, null);
        weChatButton = contentView.findViewById(R.id.ll_weichat_pay);
        aliPayButton = contentView.findViewById(R.id.ll_aliPay);
        payRelativeLayout = contentView.findViewById(R.id.rl_pay);
    }

    public void setListener(OnPayChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weichat_pay:
                listener.onPayChannelSelected(SharePlatform.WEIXIN_PAY);
                break;
            case R.id.ll_aliPay:
                listener.onPayChannelSelected(SharePlatform.ALI_PAY);
                break;
            // rl_pay reports nothing and breaks through to the dismiss below.
            case R.id.rl_pay:
                break;
            // Any other id returns early, so the popup stays open.
            default:
                return;
        }
        // Reached only from the three handled ids.
        popup.dismiss();
    }
}
