package com.google.android.material.datepicker;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import app.modes.ModeActionListener;

/**
 * The year grid of picker v: one row for each year its months allow; a tap moves v to that year.
 */
public final class y_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final k_2 v;

    public y_2(k_2 v) {
        this.v = v;
    }

    @Override
    public int getItemCount() {
        return v.n0.t.s.get(Calendar.YEAR) - v.n0.s.s.get(Calendar.YEAR) + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int year = v.n0.s.s.get(Calendar.YEAR) + position;
        TextView view = (TextView) holder.itemView;
        view.setText(String.valueOf(year));
        view.setOnClickListener(new ModeActionListener(this, year, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }
}
