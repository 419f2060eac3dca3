package com.garvebex.life.util;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dates as the order list asks the server for them.
 */
public class DateUtils {

    /**
     * The year and month the month picker shows ("2024年5月", "2024年05月") in the form the
     * server takes: "2024-05". Text without both numbers is passed on as it is.
     */
    public static String toRequestDate(String date) {
        Matcher matcher = Pattern.compile("(\\d+)\\D+(\\d+)").matcher(date);
        if (!matcher.find()) {
            return date;
        }
        return String.format(Locale.US, "%s-%02d", matcher.group(1), Integer.parseInt(matcher.group(2)));
    }
}
