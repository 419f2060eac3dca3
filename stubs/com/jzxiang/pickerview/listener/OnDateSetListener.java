/*
 * Stand-in for TimePickerDialog's OnDateSetListener (com.jzxiang.pickerview:TimePickerDialog,
 * not served by any registry): told the time the user confirmed.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    /**
     * @param millseconds the chosen time, in milliseconds since 1970, to the minute
     */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
