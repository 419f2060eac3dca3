/*
 * Shows a bottom-anchored wheel picker for a date and reports the chosen text to a
 * DateSelectListener when the confirm view is tapped. The constructor inflates the layout, shows
 * it at once over a dimmed activity window, then fills the year, month and day wheels. Each
 * wheel's selection listener updates the shared index and selected-text fields. Year or month
 * changes rebuild the day list from the month's length and a divisible-by-four leap test. Mode 0
 * uses all three wheels; modes 1 and 2 hide the day wheel, and mode 1 adds a leading non-numeric
 * year entry and an empty month entry. The context must be an Activity, and setListener must be
 * called before confirm is tapped.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DatePickerPopup extends PopupWindow{

    private Context context;
    private RelativeLayout layoutRoot;
    private TextView cancelView,confirmView;
    private WheelPicker yearPicker,monthPicker,dayPicker;
    private List<String> years,months,days;
    /**
     * This window, not the enclosing popup, is the one the code shows and dismisses.
     */
    private PopupWindow popupWindow;
    /**
     * Each stays null until its wheel fires a selection; the confirm handler then falls back to
     * the index fields.
     */
    private String selectedYear,selectedMonth,selectedDay;
    //    "mode"为0，日期选择器。为1，年月选择器。
    private int mode,monthNumber;
//    记录指针指向的位置
    private int yearIndex=0,monthIndex=0,dayIndex=0;
    /**
     * Sets the February length in updateDays; it is true when the year's number is divisible by 4,
     * e.g. "2024年" gives true.
     */
    private boolean leapYear=false;
    /**
     * Filled by the first getYearList call and returned by every later one, so both calls in
     * initPickers share one list.
     */
    private List<String> yearCache;
    private View contentView;
    private DateSelectListener listener;
    /**
     * The order matters: mode is stored before initViews reads it for the day wheel's visibility,
     * contentView must exist before showWindow wraps it, and the wheels are filled only after the
     * window is showing.
     */
    public DatePickerPopup(Context context, View parent, int mode){
        super(context);
        this.context=context;
        this.mode=mode;
        initViews();
        showWindow(parent);
        initPickers();
    }

    private void showWindow(View parent){
        popupWindow=new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Gives the window a background, which together with the focus and outside-touch flags
        // lets touches outside the window dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
//        背景半透明
        WindowManager.LayoutParams params=((Activity)context).getWindow().getAttributes();
        // Dims the whole activity window to 60% opacity while the picker is up. The dismiss
        // listener below sets it back to 1 on every dismissal path: cancel, confirm or an outside
        // touch.
        params.alpha=0.6f;
        ((Activity)context).getWindow().setAttributes(params);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
//        背景恢复
        popupWindow.setOnDismissListener(new OnDismissListener(){
            @Override
            public void onDismiss(){
                WindowManager.LayoutParams params=((Activity)context).getWindow().getAttributes();
                params.alpha=1f;
                ((Activity)context).getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Chooses the day list from the month label at monthIndex. For example, "2月" parses to 2 and
     * picks WheelArray_day4 in a leap year, else WheelArray_day3; 31-day months use day1 and
     * 30-day months use day2. When the label has no digits, as with mode 1's empty first month,
     * the parse throws NumberFormatException and days keeps its current list.
     */
    private void updateDays(){
        try{
            monthNumber=Integer.parseInt(extractDigit(months.get(monthIndex)));
            switch(monthNumber){
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12: days=Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_day1));break;
                case 4:
                case 6:
                case 9:
                case 11: days=Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_day2));break;
                case 2:
                    if(leapYear){
                        days=Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_day4));
                    }else{
                        days=Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_day3));
                    }
                    break;
                default: break;
            }
        }catch(NumberFormatException e){
            e.printStackTrace();
        }

        // Runs even after a failed parse, so the day wheel always receives the current list.
        dayPicker.setData(days);
    }

    private void initPickers(){
//        设置年份选择器
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener(){
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position){
                Log.d("aaa",position+"year");
                yearIndex=position;//这个位置是整个li的位置，不是日期
                selectedYear=years.get(yearIndex);
                try{
                    // In mode 1 the first entry "应届生" has no digits, so this throws: leapYear
                    // keeps its old value and the day list is not rebuilt.
                    if(Integer.parseInt(extractDigit(years.get(yearIndex)))%4==0)
                        leapYear=true;
                    else
                        leapYear=false;
                    updateDays();
                }catch(NumberFormatException e){
                    e.printStackTrace();
                }

            }
        });
        yearPicker.setCyclic(false);

        // Mode 1 puts a non-numeric entry first, which moves every real year down by one index.
        if(mode==1){
            years=new ArrayList<>();
            years.add("应届生");
            years.addAll(getYearList());
        }else{
            years=getYearList();
        }
        yearPicker.setData(years);
        yearPicker.setSelectedPosition(0, false);
        // Uses the first real year (the current year) rather than years.get(0), so the parse still
        // works in mode 1, where years starts with the non-numeric entry.
        leapYear=Integer.parseInt(extractDigit(getYearList().get(0)))%4==0;
//        设置月份选择器
        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener(){
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position){
                monthIndex=position;//这个位置是整个li的位置，不是日期
                selectedMonth=months.get(monthIndex);
                updateDays();
            }
        });
        monthPicker.setCyclic(false);

        // The empty first month pairs with mode 1's leading year entry; it yields no digits in
        // updateDays.
        if(mode==1){
            months=new ArrayList<>();
            months.add("");
            months.addAll(Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_month)));
        }else{
            months=Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_month));
        }

        monthPicker.setData(months);
        monthPicker.setSelectedPosition(0, false);
//      设置日期选择器
        dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener(){
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position){
                Log.d("aaa",position+"month");
                dayIndex=position;//这个位置是整个li的位置，不是日期
                selectedDay=days.get(dayIndex);
            }
        });
        dayPicker.setCyclic(false);

        // Starts with the 31-day list, which is replaced only when a year or month selection
        // fires.
        days=Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_day1));
        dayPicker.setData(days);
        dayPicker.setSelectedPosition(0, false);

//      设置"确定"按钮

        confirmView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Null means that wheel was never scrolled. Its index field is still 0, matching
                // setSelectedPosition(0, false).
                if(selectedYear==null){
                    selectedYear=years.get(yearIndex);
                }
                if(selectedMonth==null){
                    selectedMonth=months.get(monthIndex);
                }
                if(mode==0){
                    if(selectedDay==null){
                        selectedDay=days.get(dayIndex);
                    }
                }
                String rs;
                if(mode==0){
                    rs=selectedYear+""+selectedMonth+""+selectedDay;
                }else{
                    rs=selectedYear+""+selectedMonth;
                }
                // In mode 1 with the first year entry selected, only selectedYear is passed, e.g.
                // "应届生" without the month. Every other case, mode 2 included, passes the joined
                // text rs.
                if(mode==0 || mode==2 || yearIndex!=0){
                    listener.onComplete(rs);
                }else {
                    listener.onComplete(selectedYear);
                }
                popupWindow.dismiss();
            }
        });
    }

    private void initViews(){
        // The inflated tree is the popup's whole content; the wheels and the two text views below
        // are looked up in it.
        contentView=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_three_line_date, null);
        layoutRoot=contentView.findViewById(R.id.ll_check_distance);
        cancelView=contentView.findViewById(R.id.tv_cancel_distance);
        confirmView=contentView.findViewById(R.id.tv_determine_distance);
        yearPicker = contentView.findViewById(R.id.wp_year);
        monthPicker = contentView.findViewById(R.id.wp_month);
        dayPicker = contentView.findViewById(R.id.wp_day);
        if(mode==1||mode==2)
        dayPicker.setVisibility(View.GONE);
        else
        dayPicker.setVisibility(View.VISIBLE);
        layoutRoot.setVisibility(View.VISIBLE);
        cancelView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Dismissing runs the dismiss listener, so cancelling also restores the activity's
                // alpha; nothing is reported to the listener.
                popupWindow.dismiss();
            }
        });
    }

//    取出字符串中第一段连续的数字
    public String extractDigit(String string){
        // The argument must not be null, because it is trimmed before the check. Example: " 12月"
        // trims to "12月"; j=0 is a digit and end stops at 2, giving "12". A label with no digits,
        // or an empty one, gives null.
        String s=string.trim();
        if(s == null || "".equals(s))
            return null;
        for(int j=0;j<s.length();j++){
            if(((s.charAt(j)>='0') && (s.charAt(j)<='9'))){
                int end=j;
                while(end<s.length() && s.charAt(end)>='0' && s.charAt(end)<='9'){
                    end++;
                }
                String r="";
                return r+s.substring(j,end);
            }
        }
        return null;

    }


    /**
     * Lists years from the current calendar year down to 1970 inclusive, newest first, each with
     * the 年 suffix, so index 0 is the current year. The list is built once and cached.
     */
    public List<String> getYearList(){
        if(yearCache!=null)
            return yearCache;
        yearCache=new ArrayList<>();
        Calendar calendar=Calendar.getInstance();
        int nowYear=calendar.get(Calendar.YEAR);
        for(int i=nowYear;i>1969;i--){
            yearCache.add(i+"年");
        }
        return yearCache;
    }

    public void setListener(DateSelectListener listener){
        this.listener=listener;
    }

    /**
     * Called once per confirm tap with the assembled text, just before the window is dismissed.
     */
    public interface DateSelectListener{
        /**
         * 全部选择完成
         */
        void onComplete(String date);
    }
}
