/*
 * A dialog that shows the brightness layout and starts its seek bar at the brightness of a freshly
 * created ModeRecord. Seek bar changes go to a SeekBarListener of kind 1 that holds this dialog.
 */
package app.device;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.SeekBar;

import listener.SeekBarListener;

import com.zalbebex.launcher.speed.gamebooster.R;

import data.ModeRecord;

import java.util.ArrayList;

public final class BrightnessDialog extends Dialog {


    public SeekBar brightnessSeekBar;
    public ModeRecord settings;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why it comes first.
        requestWindowFeature(1);
        setContentView(R.layout.brightness);

        settings = new ModeRecord();
        brightnessSeekBar = (SeekBar) findViewById(R.id.mySeekBar_bright);

        new ArrayList<>();



        brightnessSeekBar.setProgress(settings.brightness);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarListener(1, this));

    }


    public BrightnessDialog(Context context) {
        super(context);
    }

}
