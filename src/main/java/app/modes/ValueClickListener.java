package app.modes;

import android.view.View;
import android.widget.TextView;

import app.device.BrightnessDialog;
import app.device.SoundDialog;

/**
 * A mode row's value texts: kind 0 opens SoundDialog, kind 1 BrightnessDialog. The tapped text
 * becomes ModesAdapter's shared text that the dialog's seek bar writes to.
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
            ModesAdapter.soundText = (TextView) view;
            new SoundDialog(adapter.context).show();
        } else {
            ModesAdapter.brightText = (TextView) view;
            new BrightnessDialog(adapter.context).show();
        }
    }
}
