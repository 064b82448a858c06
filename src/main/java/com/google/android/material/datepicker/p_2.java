package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A month: s is its first day, t the month (0 to 11).
 */
public final class p_2 {
    public final Calendar s;
    public final int t;

    private p_2(Calendar first) {
        this.s = first;
        this.t = first.get(Calendar.MONTH);
    }

    /**
     * The month of the given year and month (0 to 11).
     */
    public static p_2 a(int year, int month) {
        Calendar first = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        first.clear();
        first.set(year, month, 1);
        return new p_2(first);
    }
}
