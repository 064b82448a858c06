/*
 * Shows the brightness layout when kind is exactly "Brightness" and the sounds layout otherwise.
 * Each seek bar move copies the progress into AddMode's matching value and text.
 */
package modesui;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.SeekBar;

import com.zalbebex.launcher.speed.gamebooster.R;
import com.zalbebex.launcher.speed.gamebooster.modes.AddMode;

/**
 * AddMode's value picker: "Brightness" or "Sound". Moving the seek bar sets the form's value and
 * its text.
 */
public final class ValueDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {
    public final AddMode activity;
    public final String kind;

    public ValueDialog(AddMode activity, String kind) {
        super(activity);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        requestWindowFeature(1);
        // The match is exact and case-sensitive, so any string other than "Brightness", "Sound"
        // included, picks the sound layout.
        boolean brightness = kind.equals("Brightness");
        setContentView(brightness ? R.layout.brightness : R.layout.sounds_dialog);
        SeekBar seekBar = (SeekBar) findViewById(brightness ? R.id.mySeekBar_bright : R.id.mySeekBar_sound);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Uses the same test as onCreate, so the value that gets set always belongs to the layout
        // on screen.
        if (kind.equals("Brightness")) {
            // fromUser is not checked, so programmatic changes update the form too. The value and
            // its text always carry the same number.
            activity.brightnessValue = progress;
            activity.brightnessText.setText("" + progress);
        } else {
            activity.soundValue = progress;
            activity.soundText.setText("" + progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
