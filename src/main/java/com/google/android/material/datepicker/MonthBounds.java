package com.google.android.material.datepicker;

/**
 * The months a picker may show, from start to end.
 */
public final class MonthBounds {
    public final CalendarMonth start;
    public final CalendarMonth end;

    public MonthBounds(CalendarMonth start, CalendarMonth end) {
        this.start = start;
        this.end = end;
    }
}
