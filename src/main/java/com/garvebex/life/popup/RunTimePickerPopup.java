/*
 * Shows two linked wheels at the bottom of the screen, both filled from R.array.Salary. The first
 * list has "面议" prepended and the second an empty string, so the same index in both lists names
 * the same array entry. Moving the first wheel repositions the second. Confirm reports both
 * strings and both indices to the listener and dismisses; cancel only dismisses. The constructor
 * inflates, shows the window, then fills and links the wheels, and the host window is dimmed to
 * 0.6 until dismissal.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.WheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多功能滚动选择框
 */

public class RunTimePickerPopup extends PopupWindow {
    private Context context;
    private View popupView;
    private PopupWindow popupWindow;

    private ConstraintLayout checkLayout;
    private TextView cancelView;
    private TextView confirmView;
    private WheelPicker hourPicker;
    private WheelPicker minutePicker;

    private OnTimeSelectedListener listener;

    /**
     * Track the wheels' current positions; both start at 0 to match the initial
     * setSelectedPosition calls.
     */
    private int hourIndex = 0;
    private int minuteIndex = 0;

    public interface OnTimeSelectedListener {
        void onTimeSelected(String hour, String minute, int hourIndex, int minuteIndex);
    }

    public RunTimePickerPopup(Context context, View anchorView) {
        super(context);
        this.context = context;

        inflateView();
        showPopup(anchorView);
        initPickers();
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    private void initPickers() {
        hourPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Links the second wheel to the first: position 0 maps to 0, 99 maps to 99, and
                // any other p maps to p + 1. With the first wheel on 3 (array entry 2), the second
                // moves to 4 (array entry 3), one entry above.
                hourIndex = position;

                if (position == 0) {
                    // minuteIndex is set directly here instead of relying on the second wheel's
                    // listener.
                    minutePicker.setSelectedPosition(0, false);
                    minuteIndex = 0;
                } else if (position == 99) {
                    if (position == 99) {
                        minutePicker.setSelectedPosition(99, false);
                        minuteIndex = 99;
                    }
                } else {
                    minutePicker.setSelectedPosition(position + 1, false);
                    minuteIndex = position + 1;
                }
            }
        });
        hourPicker.setCyclic(false);
        // final so the confirm listener can read it.
        final List<String> hours = new ArrayList<>();
        hours.add("面议");
        hours.addAll(Arrays.asList(context.getResources().getStringArray(R.array.Salary)));
        hourPicker.setData(hours);
        // The first wheel starts on the "面议" entry.
        hourPicker.setSelectedPosition(0, false);
        minutePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                minuteIndex = position;
            }
        });
        minutePicker.setCyclic(false);
        final List<String> minutes = new ArrayList<>();
        // The blank first entry shifts the second list by one, aligning its indices with the first
        // list's.
        minutes.add("");
        minutes.addAll(Arrays.asList(context.getResources().getStringArray(R.array.Salary)));

        minutePicker.setData(minutes);
        minutePicker.setSelectedPosition(0, false);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the first wheel at 0 this reports ("面议", "", 0, 0). setListener must be
                // called before confirm, because the listener is invoked unchecked.
                String hour = hours.get(hourIndex);
                String minute = minutes.get(minuteIndex);
                listener.onTimeSelected(hour, minute, hourIndex, minuteIndex);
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
        // Restores full opacity on any dismissal, including cancel and confirm.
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
        popupView = mLayoutInflater.inflate(R.layout.view_run_time, null);
        checkLayout = popupView.findViewById(R.id.ll_check_distance);
        cancelView = popupView.findViewById(R.id.tv_cancel_distance);
        confirmView = popupView.findViewById(R.id.tv_determine_distance);
        hourPicker = popupView.findViewById(R.id.wp_hour);
        minutePicker = popupView.findViewById(R.id.wp_minutes);

        checkLayout.setVisibility(View.VISIBLE);
        // Cancel dismisses without notifying the listener.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
}
