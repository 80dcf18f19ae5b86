// Stand-in for the DatePicker of com.ycuwq.datepicker (not served by any registry): three
// NumberPickers (year, month, day) with only the members the app calls.
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A year / month / day wheel. Starts on today; months are 1..12 and days follow the month's
 * length. The colour and spacing setters keep their values for the look only.
 */
public class DatePicker extends LinearLayout {

    private static final int MIN_YEAR = 1900;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private int halfVisibleItemCount = 2;
    private int curtainColor;
    private int curtainBorderColor;
    private int selectedItemTextColor;
    private int textColor;
    private int itemHeightSpace;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar today = Calendar.getInstance();
        yearPicker = picker(context, MIN_YEAR, today.get(Calendar.YEAR));
        monthPicker = picker(context, 1, 12);
        dayPicker = picker(context, 1, 31);
        NumberPicker.OnValueChangeListener fixDays = (picker, oldVal, newVal) -> updateDayRange();
        yearPicker.setOnValueChangedListener(fixDays);
        monthPicker.setOnValueChangedListener(fixDays);
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker picker(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(dayPicker.getValue(), max);
        dayPicker.setMaxValue(max);
        dayPicker.setValue(day);
    }

    /** Selects a date; month is 1..12. Values outside the wheels' ranges are clamped. */
    public void setDate(int year, int month, int day) {
        yearPicker.setValue(Math.max(yearPicker.getMinValue(), Math.min(yearPicker.getMaxValue(), year)));
        monthPicker.setValue(Math.max(1, Math.min(12, month)));
        dayPicker.setMaxValue(31);
        dayPicker.setValue(Math.max(1, Math.min(31, day)));
        updateDayRange();
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    /** The selected month, 1..12. */
    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDay() {
        return dayPicker.getValue();
    }

    /** Rows shown above and below the selected one. */
    public void setHalfVisibleItemCount(int count) {
        halfVisibleItemCount = count;
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
    }

    public void setCurtainBorderColor(int color) {
        curtainBorderColor = color;
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Extra vertical space between rows, in pixels. */
    public void setItemHeightSpace(int space) {
        itemHeightSpace = space;
    }
}
