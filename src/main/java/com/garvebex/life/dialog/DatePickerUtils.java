package com.garvebex.life.dialog;

import android.graphics.Color;

import d.h.a.e_2;
import d.h.a.j.a_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerUtils {

    public static e_2 buildPicker(a_2 listener) {
        // The selectable range runs from now to one calendar month later. When the current day is
        // past the end of the next month, Calendar clamps it, for example day 31 to 30.
        long start = System.currentTimeMillis();
        Calendar nextYearCalendar = Calendar.getInstance();
        nextYearCalendar.setTime(new Date(start));
        nextYearCalendar.add(Calendar.MONTH, 1);
        long end = nextYearCalendar.getTimeInMillis();
        e_2.a_2 timePickerBuilder = new e_2.a_2();
        timePickerBuilder.a(listener);
        // 确定与取消文字设置
        timePickerBuilder.a("取消");
        timePickerBuilder.f("确定");
        timePickerBuilder.g("");
        // 时间单位
        timePickerBuilder.h("年");
        timePickerBuilder.e("月");
        timePickerBuilder.b("日");
        timePickerBuilder.c("时");
        timePickerBuilder.d("分");
        timePickerBuilder.a(false);
        // 时间范围
        timePickerBuilder.c(start);
        timePickerBuilder.b(end);
        timePickerBuilder.a(System.currentTimeMillis());
        timePickerBuilder.a(Color.parseColor("#202020"));
        timePickerBuilder.a(d.h.a.i.a_2.ALL);
        timePickerBuilder.b(Color.parseColor("#777777"));
        timePickerBuilder.c(Color.parseColor("#202020"));
        timePickerBuilder.d(14);
        return timePickerBuilder.a();
    }

    public static String formatTime(long time) {
        // A new formatter is made on each call, using the default time zone. Hours use the 24-hour
        // clock with leading zeros, and month and day have none.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日 HH:mm");
        return format.format(new Date(time));
    }
}
