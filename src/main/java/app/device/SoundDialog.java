/*
 * A dialog that shows the sound layout and starts its seek bar at the soundLevel of a freshly
 * created ModeRecord. Seek bar changes go to a SeekBarListener of kind 2 that holds this dialog.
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

public final class SoundDialog extends Dialog {


    public SeekBar soundSeekBar;
    public ModeRecord settings;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(1);
        setContentView(R.layout.sounds_dialog);


        new ArrayList<>();
        // findViewById only finds the seek bar after setContentView above.
        soundSeekBar = (SeekBar) findViewById(R.id.mySeekBar_sound);
        settings = new ModeRecord();


        soundSeekBar.setProgress(settings.soundLevel);
        soundSeekBar.setOnSeekBarChangeListener(new SeekBarListener(2, this));

    }


    public SoundDialog(Context context) {
        super(context);
    }

}
