/*
 * Handles clicks on a mode row's delete and edit buttons, and also on a year cell in a calendar
 * picker, choosing the branch by the kind fixed at construction. Delete and edit look up the
 * ModeRecord at the captured position in the adapter's shared list. They then write to the Modes
 * table through the adapter's ModesDbHelper. The year branch works only on the picker held by a
 * YearGrid and never touches the database.
 */
package app.modes;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.CalendarMonth;
import com.google.android.material.datepicker.CalendarPicker;
import com.google.android.material.datepicker.MonthBounds;
import com.google.android.material.datepicker.YearGrid;

import java.util.ArrayList;
import java.util.Calendar;

import data.ModeRecord;
import data.ModesDbHelper;

/**
 * kind 0 deletes the mode, kind 1 saves it, and any other value serves a year click, where owner
 * must be a YearGrid.
 */
public final class ModeActionListener implements View.OnClickListener {
    /**
     * Cast to ModesAdapter for kinds 0 and 1 and to YearGrid otherwise, so a mismatched owner
     * fails with ClassCastException only when clicked.
     */
    public final RecyclerView.Adapter owner;
    public final int position;
    public final int kind;

    public ModeActionListener(RecyclerView.Adapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            ModesAdapter adapter = (ModesAdapter) owner;
            ModesDbHelper db = adapter.dbHelper;
            ArrayList modes = adapter.modes;
            ModeRecord record = (ModeRecord) modes.get(position);
            SQLiteDatabase writable = db.getWritableDatabase();
            String id = String.valueOf(record.id);
            // Rows are matched by the record's id, not its list position; if no row has that id
            // nothing is deleted, but the list entry is still removed below.
            writable.delete("Modes", "id = ?", new String[]{id});
            writable.close();
            modes.remove(position);
            // A full refresh rebinds every row, so listeners that captured later positions are
            // replaced with correct ones. Those positions each shift down by one after the
            // removal.
            adapter.notifyDataSetChanged();
        } else if (kind == 1) {
            ModesAdapter adapter = (ModesAdapter) owner;
            ModesDbHelper db = adapter.dbHelper;
            ArrayList modes = adapter.modes;
            ModeRecord record = (ModeRecord) modes.get(position);
            SQLiteDatabase writable = db.getWritableDatabase();
            // Every column is rewritten from the in-memory record, including switch states changed
            // through ModeToggleListener, so those toggles reach the table only here. Booleans are
            // stored as 1 or 0.
            ContentValues values = new ContentValues();
            values.put("sound", (Integer) record.soundLevel);
            values.put("brightness", (Integer) record.brightness);
            values.put("autosyncvalue", (Integer) record.screenTimeout);
            values.put("Checka", record.description);
            values.put("checkint", (Integer) record.iconIndex);
            values.put("modename", record.name);
            values.put("VibrationValue", (Integer) record.defaultLevel);
            values.put("bluetooth", (Integer) (record.bluetoothEnabled ? 1 : 0));
            values.put("mobiledata", (Integer) (record.mobileDataEnabled ? 1 : 0));
            values.put("autosyncbool", (Integer) (record.autoSyncEnabled ? 1 : 0));
            values.put("vibrationbool", (Integer) (record.vibrationEnabled ? 1 : 0));
            values.put("wifi", (Integer) (record.wifiEnabled ? 1 : 0));
            values.put("Soundbool", (Integer) (record.soundEnabled ? 1 : 0));
            int updated = writable.update("Modes", values, "id = ?", new String[]{String.valueOf(record.id)});
            // update returns the number of matched rows, so the toast reads Updated 1 when the id
            // exists and Updated 0 when it does not.
            String msg = "Updated " + updated;
            Toast.makeText(adapter.context, msg, Toast.LENGTH_SHORT).show();
        } else {
            YearGrid yearGrid = (YearGrid) owner;
            // The day built from position is compared against the start and end calendars of
            // picker.bounds. If it falls outside, the nearer bound is passed instead.
            CalendarMonth day = CalendarMonth.create(position, yearGrid.picker.currentMonth.month);
            CalendarPicker picker = yearGrid.picker;
            MonthBounds constraints = picker.bounds;
            CalendarMonth start = constraints.start;
            Calendar secondCal = day.firstDay;
            if (secondCal.compareTo(start.firstDay) < 0) {
                picker.setCurrentMonth(start);
            } else {
                CalendarMonth end = constraints.end;
                picker.setCurrentMonth(secondCal.compareTo(end.firstDay) > 0 ? end : day);
            }
            // The selector is set to 1 on every year click, whether or not the month was clamped.
            picker.setSelector(1);
        }
    }
}
