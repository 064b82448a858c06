package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A month: firstDay is its first day, month the month (0 to 11).
 */
public final class CalendarMonth {
    public final Calendar firstDay;
    public final int month;

    private CalendarMonth(Calendar first) {
        this.firstDay = first;
        this.month = first.get(Calendar.MONTH);
    }

    /**
     * The month of the given year and month (0 to 11).
     */
    public static CalendarMonth create(int year, int month) {
        Calendar first = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        first.clear();
        first.set(year, month, 1);
        return new CalendarMonth(first);
    }
}
