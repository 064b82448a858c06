package listener;

import android.app.Dialog;
import android.widget.SeekBar;

import app.modes.ModesAdapter;

/**
 * Seek bar of the modes list's dialogs: kind 1 writes the value to the brightness text, kind 2 to
 * the sound text (ModesAdapter's shared row texts).
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Dialog dialog;

    public SeekBarListener(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (kind == 1) {
            ModesAdapter.brightText.setText("" + progress);
        } else {
            ModesAdapter.soundText.setText("" + progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
