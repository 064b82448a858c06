package com.google.android.material.datepicker;

/**
 * The months a picker may show, from s to t.
 */
public final class c_2 {
    public final p_2 s;
    public final p_2 t;

    public c_2(p_2 s, p_2 t) {
        this.s = s;
        this.t = t;
    }
}
