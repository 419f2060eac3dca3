/*
 * Builds a date-time picker limited to the span from now to one calendar month ahead, with Chinese
 * unit labels and fixed colors, and formats a picked time for display. The listener passed in
 * receives the chosen value when the user confirms.
 */
package com.garvebex.life.dialog;

import android.graphics.Color;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerUtils {

    public static TimePickerDialog buildPicker(OnDateSetListener listener) {
        long start = System.currentTimeMillis();
        Calendar nextYearCalendar = Calendar.getInstance();
        nextYearCalendar.setTime(new Date(start));
        // Adds one calendar month, clamping the day of month when the next month is shorter, so
        // the upper bound is not a fixed number of days.
        nextYearCalendar.add(Calendar.MONTH, 1);
        long end = nextYearCalendar.getTimeInMillis();
        TimePickerDialog.Builder timePickerBuilder = new TimePickerDialog.Builder();
        timePickerBuilder.setCallBack(listener);
        // 确定与取消文字设置
        timePickerBuilder.setCancelStringId("取消");
        timePickerBuilder.setSureStringId("确定");
        timePickerBuilder.setTitleStringId("");
        // 时间单位
        timePickerBuilder.setYearText("年");
        timePickerBuilder.setMonthText("月");
        timePickerBuilder.setDayText("日");
        timePickerBuilder.setHourText("时");
        timePickerBuilder.setMinuteText("分");
        timePickerBuilder.setCyclic(false);
        // 时间范围
        timePickerBuilder.setMinMillseconds(start);
        timePickerBuilder.setMaxMillseconds(end);
        // The current time is read again a moment after start, so the initial selection lies at or
        // just past the minimum.
        timePickerBuilder.setCurrentMillseconds(System.currentTimeMillis());
        timePickerBuilder.setThemeColor(Color.parseColor("#202020"));
        timePickerBuilder.setType(com.jzxiang.pickerview.data.Type.ALL);
        timePickerBuilder.setWheelItemTextNormalColor(Color.parseColor("#777777"));
        timePickerBuilder.setWheelItemTextSelectorColor(Color.parseColor("#202020"));
        timePickerBuilder.setWheelItemTextSize(14);
        return timePickerBuilder.build();
    }

    public static String formatTime(long time) {
        // Month and day print without padding and the hour in 24-hour form, so 9:07 in the evening
        // shows as 21:07. A new formatter is made on each call, so no formatter state is shared
        // between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日 HH:mm");
        return format.format(new Date(time));
    }
}
