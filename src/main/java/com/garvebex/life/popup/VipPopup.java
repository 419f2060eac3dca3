/*
 * Builds a centered popup with two rows: one opens MyVipActivity and the other opens
 * MyAccountActivity. The constructor only inflates, configures and binds; nothing appears until
 * show() is called. show() dims the activity window, and any dismissal restores it. Tapping
 * elsewhere in the content dismisses the popup without navigating. The context must be an
 * Activity.
 */
package com.garvebex.life.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.garvebex.life.R;
import com.garvebex.life.ui.mine.enterprise.ui.MyAccountActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyVipActivity;

public class VipPopup extends PopupWindow {

    private Context context;
    private View anchorView;
    private PopupWindow popupWindow;
    private View contentView;
    private RelativeLayout vipLayout,buyLayout;

    /**
     * initViews must run first, because setupWindow wraps contentView and bindClicks uses the two
     * row views it finds.
     */
    public VipPopup(Context context, View parent) {
        super(context);
        this.context = context;
        this.anchorView = parent;
        initViews();
        setupWindow();
        bindClicks();
    }

    private void setupWindow() {
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams p = ((Activity) context).getWindow().getAttributes();
            p.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(p);
        });
        // Taps on the two rows go to their own listeners from bindClicks; taps on the rest of the
        // content only close the popup.
        contentView.setOnClickListener(v -> popupWindow.dismiss());
    }

    private void bindClicks() {
        // Dismissing first runs the dismiss listener, which restores the activity's alpha before
        // the new activity starts.
        vipLayout.setOnClickListener(v -> {
            popupWindow.dismiss();
            context.startActivity(new Intent(context, MyVipActivity.class));
        });
        buyLayout.setOnClickListener(v -> {
            popupWindow.dismiss();
            context.startActivity(new Intent(context, MyAccountActivity.class));
        });
    }

    private void initViews() {
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_pupopwindow_to_be_vip, null);
        vipLayout = contentView.findViewById(R.id.vipLay);
        buyLayout = contentView.findViewById(R.id.buyMeiBei);
    }

    public void show() {
        // The isShowing check makes repeated calls do nothing while the popup is visible, so the
        // dimming is not applied again.
        if (popupWindow != null && !popupWindow.isShowing()) {
            WindowManager.LayoutParams p = ((Activity) context).getWindow().getAttributes();
            p.alpha = 0.6f;
            ((Activity) context).getWindow().setAttributes(p);
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
    }
}
