/*
 * Lets the user pick one entry from a string-array resource on a non-cyclic wheel, shown at the
 * bottom of the screen as soon as the object is built. The constructor loads the items, inflates
 * the layout, shows the window and only then fills the wheel, so the wheel gets its data while
 * already visible. The wheel's listener keeps selectedIndex current. Confirm reads that index,
 * reports the item and index, and dismisses, while cancel only dismisses. The host window is
 * dimmed to 0.6 until dismissal.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.WheelPicker;

import java.util.Arrays;
import java.util.List;

/**
 * 选择单个下拉框
 */

public class OneDataPickerPopup extends PopupWindow {
    private Context context;
    private View popupView;
    private PopupWindow popupWindow;

    private RelativeLayout checkLayout;
    private TextView cancelView;
    private TextView confirmView;
    private WheelPicker wheelPicker;

    private OnDataSelectedListener listener;

    /**
     * Starts at 0 to match setSelectedPosition(0, false). It changes only when the wheel reports a
     * new item.
     */
    private int selectedIndex = 0;
    /**
     * Fixed-size view of the resource array from Arrays.asList; selectedIndex indexes into it.
     */
    private List<String> items;

    public interface OnDataSelectedListener {
        void onDataSelected(String formatDate, int index);
    }

    public OneDataPickerPopup(Context context, View anchorView, int arrayResId) {
        super(context);
        this.context = context;

        items = Arrays.asList(context.getResources().getStringArray(arrayResId));

        inflateView();
        showPopup(anchorView);
        initWheel();
    }

    public void setListener(OnDataSelectedListener listener) {
        this.listener = listener;
    }

    private void initWheel() {
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // position indexes items directly because the wheel was given exactly that list.
                selectedIndex = position;
            }
        });

        wheelPicker.setCyclic(false);
        wheelPicker.setData(items);
        wheelPicker.setSelectedPosition(0, false);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an array {"A","B","C"} with the wheel on 2, this reports ("C", 2). An empty
                // array makes get(0) throw. setListener must have been called before confirm,
                // because the listener is invoked without a check.
                String item = items.get(selectedIndex);
                listener.onDataSelected(item, selectedIndex);
                popupWindow.dismiss();
            }
        });
    }

    private void showPopup(View anchorView) {
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(lp);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // Registered after showAtLocation; it still fires on any later dismissal and restores full
        // opacity.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    private void inflateView() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = mLayoutInflater.inflate(R.layout.view_choice_onedata, null);
        checkLayout = popupView.findViewById(R.id.view_choice_onedata_ll_check_distance);
        cancelView = popupView.findViewById(R.id.view_choice_onedata_tv_cancel_distance);
        confirmView = popupView.findViewById(R.id.view_choice_onedata_tv_determine_distance);
        wheelPicker = popupView.findViewById(R.id.wp_one_layout);

        checkLayout.setVisibility(View.VISIBLE);
        // Cancel closes the popup without calling the listener.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
}
