package com.google.android.material.datepicker;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g1_2;
import androidx.recyclerview.widget.h0_2;

import java.util.Calendar;

import app.modes.ModeActionListener;

/**
 * The year grid of picker v: one row for each year its months allow; a tap moves v to that year.
 */
public final class y_2 extends h0_2 {
    public final k_2 v;

    public y_2(k_2 v) {
        this.v = v;
    }

    @Override
    public int a() {
        return v.n0.t.s.get(Calendar.YEAR) - v.n0.s.s.get(Calendar.YEAR) + 1;
    }

    @Override
    public void e(g1_2 holder, int position) {
        int year = v.n0.s.s.get(Calendar.YEAR) + position;
        TextView view = (TextView) holder.itemView;
        view.setText(String.valueOf(year));
        view.setOnClickListener(new ModeActionListener(this, year, 2));
    }

    @Override
    public g1_2 f(RecyclerView parent) {
        return new g1_2(new TextView(parent.getContext()));
    }
}
