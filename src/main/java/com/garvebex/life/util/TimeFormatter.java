/*
 * Formats epoch millisecond values and date strings for display, using the default time zone and
 * locale. formatRelativeDate picks one of three shapes by comparing the value with the current
 * date. formatDate and formatDateTime accept seconds or milliseconds, and formatDuration turns a
 * number of seconds into minutes and seconds.
 */
package com.garvebex.life.util;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;

/**
 * 格式化时间工具类2
 */
public class TimeFormatter {
    public static String formatRelativeDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String sMonth;
        String sDay;
        String sHour;
        String sMinute;
        // Each field is padded to two digits, so month index 2 gives "03".
        sMonth = calendar.get(Calendar.MONTH) + 1 < 10 ?
                "0" + (calendar.get(Calendar.MONTH) + 1) : String.valueOf(calendar.get(Calendar.MONTH) + 1);
        sDay = calendar.get(Calendar.DAY_OF_MONTH) < 10 ?
                "0" + calendar.get(Calendar.DAY_OF_MONTH) : String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        sHour = calendar.get(Calendar.HOUR_OF_DAY) < 10 ?
                "0" + calendar.get(Calendar.HOUR_OF_DAY) : String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        sMinute = calendar.get(Calendar.MINUTE) < 10 ?
                "0" + calendar.get(Calendar.MINUTE) : String.valueOf(calendar.get(Calendar.MINUTE));

        Calendar now_cal = Calendar.getInstance();
        now_cal.setTime(new Date());
        int nowYear = now_cal.get(Calendar.YEAR);
        int nowMonth = now_cal.get(Calendar.MONTH) + 1;
        int nowDay = now_cal.get(Calendar.DAY_OF_MONTH);
        // The year is checked first, so a date in another year shows the full year-month-day form
        // even if month and day match today.
        if (year != nowYear)
            return year + "年" + sMonth + "月" + sDay + "日";
        // The same month and day in this year shows only HH:mm; any other day this year shows
        // month and day.
        if (month == nowMonth && day == nowDay)
            return sHour + ":" + sMinute;
        else
            return sMonth + "月" + sDay + "日";
    }

    public static String convertMonthToYearMonth(String dateTime) {
        // Reads text in the yyyy年MM月 form and rewrites it as yyyy-MM; text that cannot be parsed
        // yields "".
        SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月");
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM");
        String ptime = "";
        try {
            ptime = d.format(f.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ptime;
    }

    public static String formatDuration(long duration) {
        // Hours are dropped: 3725 gives minute 2 and second 5, so the result is "02:05".
        long second = duration % 60;
        long minute = (duration / 60) % 60;
        return new Formatter().format("%02d:%02d", minute, second).toString();
    }

    public static String formatDate(String dateTime) {
        String time = dateTime;
        long kiloTime = Long.valueOf("1000000000000").longValue();
        long gigaTime = Long.valueOf("1000000000").longValue();
        // A value of at least 1e9 and below 1e12 counts as seconds and gets "000" appended, so
        // "1500000000" becomes 1500000000000 ms. Other values are used as milliseconds, and
        // non-numeric text throws NumberFormatException.
        if ((Long.valueOf(dateTime).longValue() / kiloTime) < 1 && ((Long.valueOf(dateTime).longValue() / gigaTime) >= 1))
            time += "000";
        Timestamp ts = new Timestamp(Long.valueOf(time).longValue());
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(ts).toString();
    }

    public static String formatYearMonth(long timestamp) {
        // Takes milliseconds directly, with no seconds check.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        String result = "";
        try {
            result = format.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatDateTime(String dateTime) {
        String time = dateTime;
        long kiloTime = Long.valueOf("1000000000000").longValue();
        long gigaTime = Long.valueOf("1000000000").longValue();
        // Applies the same seconds-to-milliseconds rule as formatDate, and adds hours and minutes
        // to the output.
        if ((Long.valueOf(dateTime).longValue() / kiloTime) < 1 && ((Long.valueOf(dateTime).longValue() / gigaTime) >= 1))
            time += "000";
        Timestamp ts = new Timestamp(Long.valueOf(time).longValue());
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return format.format(ts).toString();
    }
}
