package listeners;

import android.widget.CompoundButton;

import com.zalbebex.launcher.speed.gamebooster.modes.AddMode;

/**
 * Listener of AddMode's mobile data switch (kind 3). The form keeps no mobile data value (AddMode
 * always saves it off), so a change records nothing.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AddMode activity;

    public CheckedChangeHandler(int kind, AddMode activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    }
}
