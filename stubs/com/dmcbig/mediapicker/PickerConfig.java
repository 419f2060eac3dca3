/*
 * Stand-in for MediaPicker's PickerConfig (com.dmcbig:mediapicker, not served by any registry):
 * the extras and result code by which PickerActivity and its callers talk.
 */
package com.dmcbig.mediapicker;

public class PickerConfig {
    /** Which media to list: PICKER_IMAGE, PICKER_IMAGE_VIDEO or PICKER_VIDEO. */
    public static final String SELECT_MODE = "select_mode";
    public static final String MAX_SELECT_COUNT = "max_select_count";
    /** Largest file that can be listed, in bytes (long). */
    public static final String MAX_SELECT_SIZE = "max_select_size";
    /** Longest video that can be listed, in milliseconds (long). */
    public static final String MAX_SELECT_DURATION = "max_select_duration";
    /** The chosen items, an ArrayList of entity.Media. */
    public static final String EXTRA_RESULT = "select_result";
    public static final int RESULT_CODE = 19901026;

    public static final int PICKER_IMAGE = 100;
    public static final int PICKER_IMAGE_VIDEO = 101;
    public static final int PICKER_VIDEO = 102;

    public static final int DEFAULT_SELECTED_MAX_COUNT = 40;
}
