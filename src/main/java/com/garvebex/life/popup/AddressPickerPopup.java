/*
 * Shows a bottom popup with three wheels for city, district and street/town, dims the host
 * Activity while it is open, and reports the chosen names as one space-separated string. The
 * constructor inflates and configures the views, shows the popup, then fills the wheels from the
 * passed city list and from area queries. pickerLevel decides both which wheels are visible and
 * how many names go into the result. Choosing a city reloads the district wheel and, from its
 * first district, the street wheel; choosing a district reloads only the street wheel. The
 * selected* fields hold the name last chosen on each wheel and are read by the confirm button.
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
import com.garvebex.life.dao.address.AddressDbMaster;
import com.garvebex.life.dao.address.Area;
import com.garvebex.life.dao.address.City;
import com.garvebex.life.ui.home.presenter.AreaQueryRepository;
import com.garvebex.life.ui.widget.WheelPicker;

import java.util.List;

/**
 * 地址选择弹窗
 */
public class AddressPickerPopup extends PopupWindow{
    private Context context;
    private TextView confirmView;
    private WheelPicker yearPicker;
    private WheelPicker monthPicker;
    private WheelPicker dayPicker;
    private View contentView;
    /**
     * The window that showPopup displays with contentView; cancel and confirm dismiss this one,
     * which also triggers the alpha restore.
     */
    private PopupWindow popupWindow;
    private AddressSelectListener callback;
    private RelativeLayout checkLayout;
    private TextView cancelView;
    /**
     * selectedDay, selectedMonth and selectedYear hold the street, district and city names
     * currently chosen; each wheel listener updates its own field and confirm joins them.
     */
    private String selectedDay;
    private String selectedMonth;
    private String selectedYear;
    /**
     * 0 shows all three wheels and returns city, district and street; 2 shows only the city wheel
     * and returns just the city; any other value hides the street wheel and returns city and
     * district.
     */
    private int pickerLevel = 0;
    private List<City> cities;
    /**
     * districts and streets hold the lists currently on the middle and last wheels, so listener
     * positions index straight into them.
     */
    private List<Area> districts;
    private List<Area> streets;

    public AddressPickerPopup(Context context, View bindView,List<City> cities,int pickerLevel) {
        super(context);
        this.context = context;
        this.cities = cities;
        this.pickerLevel = pickerLevel;
        // pickerLevel must be stored before initView, which reads it to hide wheels; initView must
        // run before showPopup, which needs contentView, and setupPickers needs the pickers
        // initView found.
        initView();
        showPopup(bindView);
        setupPickers();
    }

    /** 初始化控件 */
    private void setupPickers(){
        AddressDbMaster.getIt().closeDatabase();
        AreaQueryRepository areaQueryRepository = new AreaQueryRepository();
        /** 城市选择控件 */
        selectedYear = cities.get(0).getName(); // init
        yearPicker.setCyclic(false);
        yearPicker.setCityData(cities,1);
        yearPicker.setSelectedPosition(0, false);
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedYear = cities.get(position).getName();
                // Looks up the districts of the chosen city by building a City from its id and
                // name, then resets the district wheel to its first entry.
                districts = areaQueryRepository.queryChildAreasOfCity(new City(cities.get(position).getId(),cities.get(position).getName()));
                // If the new city has no districts, selectedMonth keeps its previous value, but
                // confirm then leaves the district out because it checks districts.size().
                if(districts.size()>0){
                    selectedMonth = districts.get(0).getName();
                }
                monthPicker.setDistrictData(districts,2);
                monthPicker.setSelectedPosition(0, false);
                // The street wheel follows the first district of the new city, matching the
                // district wheel's reset to position 0.
                streets = areaQueryRepository.queryChildAreas(new Area(districts.get(0).getId(),districts.get(0).getName()));
                if(streets.size()>0){
                    selectedDay = streets.get(0).getName();
                }
                dayPicker.setStreetData(streets,2);
                dayPicker.setSelectedPosition(0, false);
            }
        });
        /** 区县选择控件 */
        districts = areaQueryRepository.queryChildAreasOfCity(new City(cities.get(0).getId(),cities.get(0).getName()));
        if(districts.size()>0){
            selectedMonth = districts.get(0).getName(); // init
        }
        monthPicker.setCyclic(false);
        monthPicker.setDistrictData(districts,2);
        monthPicker.setSelectedPosition(0, false);
        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Positions index districts, which the city listener replaces together with the
                // wheel data, so wheel and list stay in step.
                selectedMonth = districts.get(position).getName();
                streets = areaQueryRepository.queryChildAreas(new Area(districts.get(position).getId(),districts.get(position).getName()));
                if(streets.size()>0){
                    selectedDay = streets.get(0).getName();
                }
                dayPicker.setStreetData(streets,2);
                dayPicker.setSelectedPosition(0, false);
            }
        });
        /** 街道/乡镇选择控件 */
        streets = areaQueryRepository.queryChildAreas(new Area(districts.get(0).getId(),districts.get(0).getName()));
        if(streets.size()>0){
            selectedDay = streets.get(0).getName(); // init
        }
        dayPicker.setCyclic(false);
        dayPicker.setStreetData(streets,2);
        dayPicker.setSelectedPosition(0, false);
        dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedDay = streets.get(position).getName();
            }
        });
        /** 确定按钮动作 */
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the result from the stored names: with pickerLevel 0, city A, district B
                // and street C give "A B C"; level 1 gives "A B"; level 2 gives "A". A district or
                // street is skipped when its list is empty.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(selectedYear);
                if(pickerLevel==2){} else {
                    if (districts.size()>0){
                        stringBuffer.append(" ");
                        stringBuffer.append(selectedMonth);

                    }
                    if(pickerLevel==0){
                        if(streets.size()>0){
                            stringBuffer.append(" ");
                            stringBuffer.append(selectedDay);
                        }
                    }
                }
                // callback is called without a null check, so setCallback must be called before
                // the user can confirm.
                callback.onComplete(stringBuffer.toString());
                popupWindow.dismiss();
            }
        });
    }

    /** 显示弹窗 */
    private void showPopup(View bindView) {
        // Shows contentView full width at the bottom; being focusable with a background drawable
        // and outside-touchable lets a tap outside dismiss it.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        // Dims the host window to 0.6 alpha while the popup is open; context must be an Activity
        // for this cast.
        WindowManager.LayoutParams params = ((Activity) context).getWindow()
                .getAttributes();

        params.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(params);
        popupWindow.showAtLocation(bindView, Gravity.BOTTOM, 0, 0);
        // Any dismissal, whether cancel, confirm or an outside tap, restores full opacity here.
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

    /** 初始化控件 */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_three_line_date, null);
        checkLayout = contentView.findViewById(R.id.ll_check_distance);
        cancelView = contentView.findViewById(R.id.tv_cancel_distance);
        confirmView = contentView.findViewById(R.id.tv_determine_distance);
        yearPicker = contentView.findViewById(R.id.wp_year);
        monthPicker = contentView.findViewById(R.id.wp_month);
        dayPicker = contentView.findViewById(R.id.wp_day);
        // Street wheel shows only for level 0 and the district wheel is hidden only for level 2;
        // this must match how the confirm listener builds the result.
        if(pickerLevel!=0){
            dayPicker.setVisibility(View.GONE);
        }else dayPicker.setVisibility(View.VISIBLE);
        if(pickerLevel==2){
            monthPicker.setVisibility(View.GONE);
        }else monthPicker.setVisibility(View.VISIBLE);
        checkLayout.setVisibility(View.VISIBLE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void setCallback(AddressSelectListener callback) {
        this.callback = callback;
    }

    public interface AddressSelectListener {
        void onComplete(String value);
    }

}
