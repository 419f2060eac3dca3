/*
 * Stand-in for JZXiang's TimePickerDialog (com.jzxiang.pickerview:TimePickerDialog, not served
 * by any registry): a dialog of wheels (Android's NumberPicker) for year, month, day, hour and
 * minute, kept between a least and a greatest time, that hands the confirmed time to its
 * OnDateSetListener. Set up through its Builder; shown like any DialogFragment. Built in code,
 * so it needs no resources of its own.
 */
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelString = "取消";
        private String sureString = "确定";
        private String titleString = "";
        private String yearText = "";
        private String monthText = "";
        private String dayText = "";
        private String hourText = "";
        private String minuteText = "";
        private boolean cyclic = true;
        private long minMillseconds = 0;
        private long maxMillseconds = Long.MAX_VALUE;
        private long currentMillseconds = System.currentTimeMillis();
        private int themeColor = Color.BLACK;
        private Type type = Type.ALL;
        private int normalColor = Color.GRAY;
        private int selectorColor = Color.BLACK;
        private int textSize = 14;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String text) {
            cancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            sureString = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            titleString = text;
            return this;
        }

        public Builder setYearText(String text) {
            yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            minuteText = text;
            return this;
        }

        /** Whether a wheel runs on from its last value to its first. */
        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            currentMillseconds = millseconds;
            return this;
        }

        /** The colour of the cancel, title and sure texts. */
        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /** The colour of the unit texts (年, 月 ...). */
        public Builder setWheelItemTextNormalColor(int color) {
            normalColor = color;
            return this;
        }

        /** The colour of the wheels' numbers; Android's wheel draws them all in one colour. */
        public Builder setWheelItemTextSelectorColor(int color) {
            selectorColor = color;
            return this;
        }

        /** In sp. */
        public Builder setWheelItemTextSize(int size) {
            textSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }

    private Builder config = new Builder();
    private final Calendar chosen = Calendar.getInstance();
    private NumberPicker year, month, day, hour, minute;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chosen.setTimeInMillis(clamp(config.currentMillseconds));
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        TextView cancel = text(config.cancelString, config.themeColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = text(config.titleString, config.themeColor);
        title.setGravity(Gravity.CENTER);
        TextView sure = text(config.sureString, config.themeColor);
        sure.setOnClickListener(v -> {
            if (config.callBack != null) {
                config.callBack.onDateSet(this, chosen.getTimeInMillis());
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setGravity(Gravity.CENTER);
        year = wheel(wheels, config.yearText);
        month = wheel(wheels, config.monthText);
        day = wheel(wheels, config.dayText);
        hour = wheel(wheels, config.hourText);
        minute = wheel(wheels, config.minuteText);
        root.addView(wheels);
        showChosen();
        return root;
    }

    private NumberPicker wheel(LinearLayout wheels, String unit) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker has no setTextColor or setTextSize before Android 10, so on older versions
        // the selector colour and text size given to the Builder are not applied and the numbers
        // keep the platform's look. The library draws its own wheels in these colours and sizes at
        // every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(config.selectorColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize,
                    getResources().getDisplayMetrics()));
        }
        picker.setOnValueChangedListener((p, oldValue, newValue) -> onWheelChanged());
        wheels.addView(picker);
        TextView label = text(unit, config.normalColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
        wheels.addView(label);
        return picker;
    }

    /**
     * Reads the wheels into the chosen time. A day past the month's end becomes its last day, and
     * a time outside the range becomes the nearer end of it; the wheels then show what was kept.
     */
    private void onWheelChanged() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1, hour.getValue(), minute.getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        chosen.setTimeInMillis(clamp(c.getTimeInMillis()));
        showChosen();
    }

    /**
     * Here only the year wheel is bounded by the range, and month, day, hour and minute always
     * span their whole calendar range. A time picked past either end is snapped back by clamp,
     * whereas the library's wheels narrow the month, day, hour and minute choices when the chosen
     * time is at the least or greatest year.
     */
    private void showChosen() {
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(config.minMillseconds);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(config.maxMillseconds);
        set(year, min.get(Calendar.YEAR), max.get(Calendar.YEAR), chosen.get(Calendar.YEAR));
        set(month, 1, 12, chosen.get(Calendar.MONTH) + 1);
        set(day, 1, chosen.getActualMaximum(Calendar.DAY_OF_MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        set(hour, 0, 23, chosen.get(Calendar.HOUR_OF_DAY));
        set(minute, 0, 59, chosen.get(Calendar.MINUTE));
    }

    private void set(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(config.cyclic);
    }

    /**
     * millseconds cut to the whole minute, then moved into the range (to its first or last whole
     * minute) if it lies outside.
     */
    private long clamp(long millseconds) {
        long minute = 60 * 1000;
        long low = (config.minMillseconds + minute - 1) / minute * minute;
        long high = config.maxMillseconds / minute * minute;
        return Math.max(low, Math.min(high, millseconds / minute * minute));
    }

    private TextView text(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
