package app.modes;

import android.view.View;

import app.device.BrightnessDialog;
import app.device.SoundDialog;

/**
 * A mode row's value texts: kind 0 opens SoundDialog, kind 1 BrightnessDialog.
 */
public final class ValueClickListener implements View.OnClickListener {
    public final ModesAdapter adapter;
    public final int kind;

    public ValueClickListener(ModesAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            new SoundDialog(adapter.context).show();
        } else {
            new BrightnessDialog(adapter.context).show();
        }
    }
}
