package com.garvebex.life.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garvebex.life.R;
import com.garvebex.life.bean.PositionBean;
import com.garvebex.life.ui.home.presenter.PositionPresenter;
import com.garvebex.life.ui.widget.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Invites a craftsman to an interview: three wheels at the bottom of the screen choose one of the
 * enterprise's online jobs, a day from today on and a time of day. refresh() loads the jobs and
 * reports how many there are; show() opens the wheels; 确定 reports the chosen job and start time
 * and leaves the popup open until the caller dismisses it.
 */
public class FaceInterviewPopup {

    private static final int DAYS = 30;
    private static final int FIRST_HOUR = 8;
    private static final int LAST_HOUR = 20;

    public interface FaceInterviewListener {
        void onRefresh();

        void onLoaded(int count);

        /**
         * startTime is the chosen day and time in epoch milliseconds.
         */
        void onPositionSelected(PositionBean position, long startTime);
    }

    private final Activity activity;
    private final View anchorView;
    private final PopupWindow popupWindow;
    private final WheelPicker positionPicker;
    private final WheelPicker dayPicker;
    private final WheelPicker timePicker;
    private final PositionPresenter presenter;
    private final List<PositionBean> positions = new ArrayList<>();
    /**
     * Midnight of each day on the day wheel, and the minutes after midnight of each time.
     */
    private final List<Long> dayStarts = new ArrayList<>();
    private final List<Integer> minutesOfDay = new ArrayList<>();
    private int positionIndex, dayIndex, timeIndex;
    private FaceInterviewListener listener;

    public FaceInterviewPopup(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_pupopwindow_face_interview, null);
        positionPicker = contentView.findViewById(R.id.wp_face_interview_position);
        dayPicker = contentView.findViewById(R.id.wp_face_interview_day);
        timePicker = contentView.findViewById(R.id.wp_face_interview_time);
        positionPicker.setOnItemSelectedListener((picker, data, position) -> positionIndex = position);
        dayPicker.setOnItemSelectedListener((picker, data, position) -> dayIndex = position);
        timePicker.setOnItemSelectedListener((picker, data, position) -> timeIndex = position);
        List<String> times = new ArrayList<>();
        for (int minutes = FIRST_HOUR * 60; minutes <= LAST_HOUR * 60; minutes += 30) {
            minutesOfDay.add(minutes);
            times.add(String.format("%02d:%02d", minutes / 60, minutes % 60));
        }
        timePicker.setData(times);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        contentView.findViewById(R.id.tv_face_interview_cancel).setOnClickListener(v -> popupWindow.dismiss());
        contentView.findViewById(R.id.tv_face_interview_confirm).setOnClickListener(v -> confirm());

        presenter = new PositionPresenter(jobs -> {
            positions.clear();
            positions.addAll(jobs);
            List<String> names = new ArrayList<>();
            for (PositionBean job : jobs) {
                names.add(job.names);
            }
            positionPicker.setData(names);
            positionPicker.setSelectedPosition(0, false);
            positionIndex = 0;
            if (listener != null) {
                listener.onLoaded(jobs.size());
            }
        });
    }

    public void setListener(FaceInterviewListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the online jobs again; the listener hears onRefresh now and onLoaded when they came.
     */
    public void refresh() {
        if (listener != null) {
            listener.onRefresh();
        }
        presenter.loadPositions(0);
    }

    /**
     * Opens the wheels with the days counted from today.
     */
    public void show() {
        if (popupWindow.isShowing() || activity.isFinishing()) {
            return;
        }
        fillDays();
        setWindowAlpha(0.6f);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void fillDays() {
        dayStarts.clear();
        List<String> labels = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < DAYS; i++) {
            dayStarts.add(day.getTimeInMillis());
            labels.add((day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日");
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        dayPicker.setData(labels);
        dayPicker.setSelectedPosition(0, false);
        dayIndex = 0;
    }

    /**
     * Nothing is reported while there is no job to choose.
     */
    private void confirm() {
        if (listener == null || positions.isEmpty()) {
            return;
        }
        long startTime = dayStarts.get(dayIndex) + minutesOfDay.get(timeIndex) * 60_000L;
        listener.onPositionSelected(positions.get(positionIndex), startTime);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
