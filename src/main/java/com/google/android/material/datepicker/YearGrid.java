/*
 * Lists one row per calendar year covered by the picker's bounds, inclusive of both ends, and
 * binds each row to a ModeActionListener built with that year and 2. The picker's bounds must be
 * set before the RecyclerView asks for the count or binds a row.
 */
package com.google.android.material.datepicker;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import app.modes.ModeActionListener;

/**
 * The year grid of picker: one row for each year its months allow; a tap moves picker to that
 * year.
 */
public final class YearGrid extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CalendarPicker picker;

    public YearGrid(CalendarPicker picker) {
        this.picker = picker;
    }

    @Override
    public int getItemCount() {
        // Counts years, not months, and adds 1 so both end years appear: bounds from 2020 to 2024
        // give 5 rows.
        return picker.bounds.end.firstDay.get(Calendar.YEAR) - picker.bounds.start.firstDay.get(Calendar.YEAR) + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the start year, so with a 2020 start, position 3 shows 2023.
        int year = picker.bounds.start.firstDay.get(Calendar.YEAR) + position;
        TextView view = (TextView) holder.itemView;
        view.setText(String.valueOf(year));
        view.setOnClickListener(new ModeActionListener(this, year, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a bare TextView with no layout, so all styling comes from the view's
        // defaults.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }
}
