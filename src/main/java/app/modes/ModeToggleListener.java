/*
 * Writes a row's switch state into the matching boolean of the ModeRecord at its bound position in
 * the adapter's list.
 */
package app.modes;

import android.widget.CompoundButton;

public final class ModeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ModesAdapter adapter;
    public final int position;
    public final int kind; // 0 = bluetooth, 1 = mobiledata, 2 = autoSync, 3 = vibration

    public ModeToggleListener(ModesAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the in-memory record changes; the table is updated when the edit button saves the
        // row. Any kind other than 0, 1 or 2 sets the vibration flag.
        switch (kind) {
            case 0:
                adapter.modes.get(position).bluetoothEnabled = isChecked;
                break;
            case 1:
                adapter.modes.get(position).mobileDataEnabled = isChecked;
                break;
            case 2:
                adapter.modes.get(position).autoSyncEnabled = isChecked;
                break;
            default:
                adapter.modes.get(position).vibrationEnabled = isChecked;
                break;
        }
    }
}
