/*
 * Shows a bottom popup with four wheels, a start year and month and an end year and month, dims
 * the host Activity while it is open, and returns the chosen range as text plus two timestamps.
 * The start-year wheel begins with a prompt entry followed by the current year down to 1970;
 * choosing the prompt collapses the other wheels to one blank entry. Choosing a real year fills
 * the end-year wheel only with that year and later ones, and the end-month wheel only with months
 * from the start month onward when both years match. The load helpers build these lists in two
 * shared caches and the listeners copy them into the wheel lists; months of the current year stop
 * at the current month.
 */
package com.garvebex.life.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择日期弹窗
 */
public class DateRangePopup extends PopupWindow {
    private Context context;
    private TextView confirmView;
    /** 从*/
    private WheelPicker yearPicker;
    private WheelPicker monthPicker;
    private PopupWindow popupWindow;
    private List<String> months;
    private List<String> years;
    private RelativeLayout checkLayout;
    private TextView cancelView;
    private TextView lineView;
    private String selectedMonth;
    private String selectedYear;
    private DateRangeCallback callback;
    /**
     * Size of the last list loadMonths built; refreshEndMonths compares toMonths against it to
     * decide whether the end months already form a full list.
     */
    private int monthCount;
    /**
     * Shared buffers reused by the load helpers: each call clears and refills the same list and
     * returns it, so callers copy it with addAll before the next call.
     */
    private List<String> yearCache;
    private List<String> monthCache;
    private View contentView;
    /**
     * yearIndex 0 means the prompt entry is selected; the end-side logic runs only when it is not
     * 0.
     */
    private int yearIndex = 0;
    private int monthIndex = 0;

    private WheelPicker toYearPicker;
    private WheelPicker toMonthPicker;
    /**
     * Positions on the end wheels; they survive list reloads and are clamped or reset when a new
     * list is shorter.
     */
    private int toYearIndex;
    private int toMonthIndex;
    private String selectedToYear;
    private String selectedToMonth;
    private List<String> toYears;
    private List<String> toMonths;

    public DateRangePopup(Context context, View bindView, int i) {
        super(context);
        yearCache = new ArrayList<>();
        monthCache = new ArrayList<>();
        this.context = context;
        initViews();
        // initViews must run first to supply contentView and the wheels; bindListeners then
        // creates years, months, toYears and toMonths, which every listener and refreshEndMonths
        // read.
        showPopup(bindView);
        bindListeners();
    }

    private void showPopup(View bindView) {
        // Shows contentView full width at the bottom, where a focusable popup with a background
        // and outside touch enabled closes on a tap outside.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        WindowManager.LayoutParams params = ((Activity) context).getWindow()
                .getAttributes();

        // Dims the Activity window to 0.6 alpha; the dismiss listener restores 1 for cancel,
        // confirm and outside taps alike. context must be an Activity.
        params.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(params);
        popupWindow.showAtLocation(bindView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) context).getWindow()
                        .getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);

            }
        });
    }

    /**
     * 在from改变时刷新
     */
    private void refreshEndMonths() {
        if (yearIndex != 0){
            // Reads selectedYear, so the year listener must set it first. When both years match,
            // end months start at the start month: start 3月 in a past year gives 3月 to 12月, ten
            // entries, and an old end index of 11 is clamped to 9.
            if(selectedYear.equals(toYears.get(toYearIndex))){
                toMonths.clear();
                toMonths.addAll(loadMonthRange(months.get(monthIndex),toYears.get(toYearIndex)));
                toMonthPicker.setData( toMonths);
                if(toMonthIndex >= toMonths.size()){
                    toMonthIndex = toMonths.size()-1;
                    toMonthPicker.setSelectedPosition(toMonths.size()-1,false);
                }else toMonthPicker.setSelectedPosition(toMonthIndex,false);
            }else {
                // When the years differ, the end months are reloaded as a full list for the end
                // year and reset to the first month, but only if their count differs from
                // monthCount.
                if(toMonths.size()!=monthCount){
                    toMonths.clear();
                    toMonths.addAll(loadMonths(toYears.get(toYearIndex)));
                    toMonthPicker.setData( toMonths);
                    toMonthPicker.setSelectedPosition(0,false);
                    toMonthIndex = 0;
                }
            }
        }
    }

    /**
     * Parses a string of year, month and day such as confirm builds, in the default time zone, and
     * returns seconds since the epoch because it divides the millisecond time by 1000.
     */
    public static long parseDateMillis(String dateString) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = format.parse(dateString);
        return date.getTime()/1000;
    }

    private void bindListeners() {
        // 从年份选择器
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Log.d("aaa", position + "year");
                yearIndex = position;
                selectedYear = years.get(yearIndex);
                // Position 0 is the prompt entry: every other wheel gets one blank string and the
                // separator is hidden, so confirm can still index each list at 0.
                if(position == 0){ // 选择“应届生”
                    months.clear();
                    months.add("");
                    monthPicker.setData(months);
                    monthPicker.setSelectedPosition(0,false);
                    monthIndex = 0;

                    toYears.clear();
                    toYears.add("");
                    toYearPicker.setData( toYears);
                    toYearPicker.setSelectedPosition(0,false);
                    toYearIndex = 0;

                    toMonths.clear();
                    toMonths.add("");
                    toMonthPicker.setData( toMonths);
                    toMonthPicker.setSelectedPosition(0,false);
                    toMonthIndex = 0;
                    lineView.setVisibility(View.INVISIBLE);
                }else {
                    lineView.setVisibility(View.VISIBLE);
                    // The condition holds for every position above 0, so the start-month wheel is
                    // always reloaded for the chosen year and reset to the first month.
                    if(months.size()<=1 || position==1 || position>1){
                        months.clear();
                        months.addAll(loadMonths(years.get(yearIndex)));
                        monthPicker.setData(months);
                        monthIndex = 0;
                        monthPicker.setSelectedPosition(0,false);
                    }

                    // End years run from the current year down to the start year, so an end year
                    // before the start cannot be picked.
                    toYears.clear();
                    toYears.addAll(loadYearsFrom(selectedYear));
                    toYearPicker.setData(toYears);
                    // toYearIndex keeps its position across reloads; if the new list is shorter,
                    // e.g. index 4 with only 3 years, it moves to the last entry, index 2, which
                    // is the start year.
                    if(toYearIndex >= toYears.size()){
                        toYearIndex = toYears.size()-1;
                        selectedMonth = months.get(monthIndex);
                        toYearPicker.setSelectedPosition(toYearIndex,false);
                    }else toYearPicker.setSelectedPosition(toYearIndex,false);
                    refreshEndMonths();
                    // After refreshEndMonths narrows or refills the end months, they are reloaded
                    // in full for the end year from the first month when they hold a single entry
                    // or the start is position 1, the current year.
                    if(!(toMonths.size()>1)||position==1){
                        toMonths.clear();
                        toMonths.addAll(loadMonths(toYears.get(toYearIndex)));
                        toMonthPicker.setData( toMonths);
                        toMonthIndex = 0;
                        toMonthPicker.setSelectedPosition(0,false);
                    }
                }
            }
        });
        yearPicker.setCyclic(false);
        // years is fixed after this: the prompt entry, then the current year down to 1970, copied
        // out of yearCache.
        years = new ArrayList<>();
        years.add("应届生"); // 第一位的提示词
        years.addAll(loadStartYears());
        yearPicker.setData(years);
        yearPicker.setSelectedPosition(0,false);
        // 从月份选择器
        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                monthIndex = position;
                selectedMonth = months.get(monthIndex);
                // Changing the start month only affects the end months, through refreshEndMonths.
                refreshEndMonths();
            }
        });
        monthPicker.setCyclic(false);
        months = new ArrayList<>();
        months.add("");
        monthPicker.setData(months);
        monthPicker.setSelectedPosition(0,false);
        // 到年份选择器
        toYearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Log.d("aaa", position + "year");
                toYearIndex = position;
                selectedToYear = toYears.get(toYearIndex);
                // With a real start year, choosing an end year rebuilds the end months, from the
                // start month when the years match and otherwise for the whole year, and resets to
                // the first.
                if(yearIndex!=0){
                    toMonths.clear();
                    if(selectedYear.equals(toYears.get(toYearIndex))){
                        toMonths.addAll(loadMonthRange(months.get(monthIndex),toYears.get(toYearIndex)));
                    }else {
                        toMonths.addAll(loadMonths(toYears.get(toYearIndex)));
                    }
                    toMonthPicker.setData( toMonths);
                    toMonthPicker.setSelectedPosition(0,false);
                    toMonthIndex = 0;
                }
            }
        });
        toYearPicker.setCyclic(false);
        toYears = new ArrayList<>();
        toYears.add("");
        toYearPicker.setData( toYears);
        toYearPicker.setSelectedPosition(0,false);
        // 到月份选择器
        toMonthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                toMonthIndex = position;
                selectedToMonth = toMonths.get(toMonthIndex);
            }
        });
        toMonthPicker.setCyclic(false);
        toMonths = new ArrayList<>();
        toMonths.add("");
        toMonthPicker.setData( toMonths);
        toMonthPicker.setSelectedPosition(0,false);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selections are re-read from the indices here, so the result follows the wheel
                // positions even where a listener did not update the names.
                selectedYear = years.get(yearIndex);
                selectedMonth = months.get(monthIndex);
                selectedToYear = toYears.get(toYearIndex);
                selectedToMonth = toMonths.get(toMonthIndex);
                if(selectedYear.equals("应届生")){
                    // The prompt entry is returned as the range text with 1 for both timestamps.
                    callback.onRangeSelected(selectedYear,1,1);
                    popupWindow.dismiss();
                }else {
                    try {
                        // Each end is given day 10 of its month; if parsing fails the trace is
                        // printed and the popup stays open.
                        long fromLong = parseDateMillis(selectedYear+selectedMonth+"10日");
                        long toLong = parseDateMillis(selectedToYear+selectedToMonth+"10日");
                        // The range text is the start year and month, a hyphen, then the end year
                        // and month.
                        callback.onRangeSelected(selectedYear + selectedMonth+ "-" + selectedToYear + selectedToMonth, fromLong, toLong);
                        popupWindow.dismiss();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_work_date, null);
        checkLayout = contentView.findViewById(R.id.ll_check_distance);
        cancelView = contentView.findViewById(R.id.tv_cancel_distance);
        confirmView = contentView.findViewById(R.id.tv_determine_distance);
        yearPicker = contentView.findViewById(R.id.wp_year);
        monthPicker = contentView.findViewById(R.id.wp_month);
        toYearPicker = contentView.findViewById(R.id.wp_to_year);
        toMonthPicker = contentView.findViewById(R.id.wp_to_month);
        lineView = contentView.findViewById(R.id.tv_line);
        checkLayout.setVisibility(View.VISIBLE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 填充从年份选择器
     */
    public List<String> loadStartYears() {
        yearCache.clear();
        int lastYear = Calendar.getInstance().get(Calendar.YEAR);

        // Counts down from the current year while the year is above 1969, so the list ends at
        // 1970.
        for (int i = lastYear; i > 1969; i--) {
            yearCache.add(i + "年");
        }
        return yearCache;
    }

    /**
     * 按年份生成可选月份
     */
    public List<String> loadMonths(String year) {
        Calendar calendar = Calendar.getInstance();
        int lastYear = calendar.get(Calendar.YEAR);
        int lastMonth = calendar.get(Calendar.MONTH);
        // The year string's last character, its 年 suffix, is dropped before parsing.
        int y = year.length();
        // Calendar.MONTH is zero-based, so for the current year m is the current month plus one:
        // in June MONTH is 5, m is 7 and the list is 1月 to 6月; any other year gives 1月 to 12月.
        int m = lastYear == Integer.parseInt(year.substring(0,y-1))? lastMonth+2 : 13;
        monthCache.clear();
        for (int i = 1; i < m; i++) {
            monthCache.add(i + "月");
        }
        // monthCount records this size for refreshEndMonths.
        monthCount = monthCache.size();
        return monthCache;
    }

    public List<String> loadMonthRange(String start,String end) {
        // start is a month string and end a year string; each loses its last character before
        // parsing. Months run from the start month to the current month when end is the current
        // year, otherwise to 12.
        int st = Integer.parseInt(start.substring(0,start.length()-1));
        int ed = Integer.parseInt(end.substring(0,end.length()-1));
        Calendar calendar = Calendar.getInstance();
        int lastYear = calendar.get(Calendar.YEAR);
        int lastMonth = calendar.get(Calendar.MONTH);
        int m = lastYear == ed?  lastMonth+2 : 13;
        monthCache.clear();

        for (int i = st; i < m; i++) {
            monthCache.add(i + "月");
        }
        return monthCache;
    }

    public void setCallback(DateRangeCallback callback) {
        this.callback = callback;
    }

    public interface DateRangeCallback {
        void onRangeSelected(String range, long fromLong, long toLong);
    }

    public List<String> loadYearsFrom(String f){
        int toYearStrIndex = f.length();
        // f is a year string; the list runs from the current year down to that year inclusive, so
        // a start equal to the current year yields one entry.
        int y = Integer.parseInt(f.substring(0,toYearStrIndex-1));
        yearCache.clear();
        int lastYear = Calendar.getInstance().get(Calendar.YEAR);

        for (int i = lastYear; i >= y; i--) {
            yearCache.add(i + "年");
        }
        return yearCache;
    }
}
