package com.google.android.material.datepicker;

/**
 * A calendar picker: o0 the month shown, n0 the months allowed, p0 the selector (1 days, 2 years).
 */
public final class k_2 {
    public p_2 o0;
    public c_2 n0;
    public int p0;

    /** Shows month. */
    public void a0(p_2 month) {
        o0 = month;
    }

    /** Switches the selector: 1 days, 2 years. */
    public void b0(int selector) {
        p0 = selector;
    }
}
