package com.google.android.material.datepicker;

/**
 * A calendar picker: currentMonth the month shown, bounds the months allowed, selector the
 * selector (1 days, 2 years).
 */
public final class CalendarPicker {
    public CalendarMonth currentMonth;
    public MonthBounds bounds;
    public int selector;

    /** Shows month. */
    public void setCurrentMonth(CalendarMonth month) {
        currentMonth = month;
    }

    /** Switches the selector: 1 days, 2 years. */
    public void setSelector(int selector) {
        this.selector = selector;
    }
}
