/*
 * Stand-in for TimePickerDialog's Type (com.jzxiang.pickerview:TimePickerDialog, not served by
 * any registry): which wheels the dialog shows.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month, day, hour and minute. */
    ALL
}
