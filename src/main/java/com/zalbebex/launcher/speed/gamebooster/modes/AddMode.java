/*
 * Lets the user build a custom mode from a name, an icon, brightness and sound values and three
 * on/off choices (auto sync, bluetooth, vibration), then saves it as a ModeRecord through
 * ModesDbHelper. onCreate sends every control to the single onClick method, which branches on the
 * view id. Switch clicks flip the boolean flags, icon and value clicks open dialogs, and the add
 * label checks the -1 sentinels, builds the record with a generated description and stores it.
 * onCreate also opens system settings screens when write-settings or notification-policy access is
 * missing, and startVibrate and stopVibrate start and end a looping vibration.
 */
package com.zalbebex.launcher.speed.gamebooster.modes;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.zalbebex.launcher.speed.gamebooster.R;

import app.handlers.BaseActivity;
import app.handlers.ClickHandler;

import listeners.CheckedChangeHandler;

import modesui.IconPickerDialog;
import modesui.ValueDialog;

import data.ModesDbHelper;
import data.ModeRecord;

import util.TextUtil;

public class AddMode extends BaseActivity implements View.OnClickListener {
    public ImageView backImage;
    public LinearLayout chooseModesLayout;
    public TextView addText;
    public EditText modeNameInput;
    public SwitchCompat vibrationToggle;
    /**
     * -1 means nothing chosen yet, and the add handler refuses to save while iconIndex,
     * brightnessValue or soundValue is still -1. This class never assigns these three after
     * initialization, so they change only from outside it.
     */
    public int iconIndex = -1;
    public int brightnessValue = -1;
    public ImageView downImage;
    public int soundValue = -1;
    /**
     * These flags are read when a mode is saved. Each starts false and flips on every click of its
     * switch, independent of the checked state the switch shows.
     */
    public boolean autoSyncEnabled = false;
    public boolean vibrationEnabled = false;
    public boolean bluetoothEnabled = false;
    public SwitchCompat mobileDataToggle;
    public SwitchCompat bluetoothToggle;
    public SwitchCompat autoSyncToggle;
    public TextView soundText;
    public TextView brightnessText;
    public ModesDbHelper modeDatabase;


    @Override
    public void onClick(View v) {
        String message;
        int id = v.getId();
        if (id == R.id.txt_add) {

            // The checks run in this order and stop at the first missing value, so one tap shows
            // only one prompt. A name of only spaces counts as empty because it is trimmed first.
            if (modeNameInput.getText().toString().trim().isEmpty()) {
                message="Please Write A Mode Name";
            } else if (iconIndex == -1) {
                message = "Please Select an Icon";
            } else if (brightnessValue == -1) {
                message = "Please Select Brightness Value";
            } else if (soundValue == -1) {
                message = "Please Select Sound Value";
            } else {
                // Mobile data, wifi and sound are saved as off, and screen timeout and default
                // level as fixed numbers, whatever the screen shows. Only the name, icon,
                // brightness, sound level, auto sync, bluetooth and vibration come from the user.
                ModeRecord modeRecord = new ModeRecord();
                modeRecord.soundLevel = soundValue;
                modeRecord.brightness = brightnessValue;
                modeRecord.autoSyncEnabled = autoSyncEnabled;
                modeRecord.screenTimeout = 1000;
                modeRecord.bluetoothEnabled = bluetoothEnabled;
                modeRecord.mobileDataEnabled = false;
                modeRecord.wifiEnabled = false;
                modeRecord.iconIndex = iconIndex;
                modeRecord.soundEnabled = false;
                modeRecord.defaultLevel = 20;
                modeRecord.name = modeNameInput.getText().toString().trim();
                modeRecord.vibrationEnabled = vibrationEnabled;
                String enablethings;
                String disablethings;
                // Example: with auto sync off, bluetooth on and vibration off, the enable text
                // ends as "Enable  BlueTooth, " and the disable text as "Disable  Auto Sync,
                // Mobile Data,  Sound,  Wifi,  Vibration ". The doubled spaces come from each
                // piece starting with its own space.
                if (autoSyncEnabled) {
                    enablethings = "Enable  Auto Sync, ";
                    disablethings = "Disable ";
                } else {
                    disablethings = "Disable  Auto Sync, ";
                    enablethings = "Enable ";
                }
                // Mobile data, sound and wifi are always listed as disabled
                disablethings = disablethings + " Mobile Data, " + " Sound, ";
                if (bluetoothEnabled) {
                    enablethings = enablethings + " BlueTooth, ";
                } else {
                    disablethings = disablethings + " BlueTooth, ";
                }

                disablethings = disablethings + " Wifi, ";

                if (vibrationEnabled) {
                    enablethings = enablethings + " Vibration ";
                } else {
                    disablethings = disablethings + " Vibration ";
                }

                // A part without any setting is left out of the description
                modeRecord.description = TextUtil.concat(enablethings.equals("Enable ") ? "" : enablethings, " and ",
                        disablethings.equals("Disable ") ? "" : disablethings);
                // Only the name field is cleared after saving. The icon, brightness, sound and
                // toggle flags keep their values, so the next mode starts from the same choices.
                this.modeDatabase.addMode(modeRecord);
                this.modeNameInput.setText("");
                message = "Succesfully Added";

            }
            // One toast is shown per add tap, either the first failed check's prompt or the
            // success text.
            Toast.makeText(AddMode.this, message, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.choosemodes || id == R.id.img_down) {
            // The picker gets a transparent background and fills the window in both directions (-1
            // is match parent). Any exception while building or showing it is printed, and the
            // click ends there.
            try {
                Dialog d = new IconPickerDialog(AddMode.this);
                d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                d.getWindow().setLayout(-1, -1);
                d.show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (id == R.id.img_btn_autosync_toggle) {
            autoSyncEnabled = !autoSyncEnabled;

        } else if (id == R.id.img_btn_mobiledata_toggle) {
            // Unlike the other switches, this click keeps no flag in this class. Instead it
            // installs a new CheckedChangeHandler on the switch each time it is clicked.
            mobileDataToggle.setOnCheckedChangeListener( new CheckedChangeHandler(3, this));
        } else if (id == R.id.img_btn_bluetooth_toggle) {
            bluetoothEnabled = !bluetoothEnabled;
        } else if (id == R.id.img_btn_vibration_toggle) {
            vibrationEnabled = !vibrationEnabled;
        } else {

            try {
                // Brightness and sound open the same ValueDialog type, told apart only by the
                // label string. Any other id falls through with no effect.
                if (id == R.id.txt_btn_brightness) {
                    Dialog d = new ValueDialog(AddMode.this, "Brightness");
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    d.show();



                } else if (id == R.id.txt_btn_sound) {
                    Dialog d = new ValueDialog(AddMode.this, "Sound");
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    d.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modes_lay2);

        backImage = (ImageView) findViewById(R.id.img_back);
        modeDatabase = new ModesDbHelper(this, 0);
        modeNameInput = (EditText) findViewById(R.id.et_mode_name);
        downImage = (ImageView) findViewById(R.id.img_down);
        chooseModesLayout = (LinearLayout) findViewById(R.id.choosemodes);
        vibrationToggle = (SwitchCompat) findViewById(R.id.img_btn_vibration_toggle);
        mobileDataToggle = (SwitchCompat) findViewById(R.id.img_btn_mobiledata_toggle);
        bluetoothToggle = (SwitchCompat) findViewById(R.id.img_btn_bluetooth_toggle);
        autoSyncToggle = (SwitchCompat) findViewById(R.id.img_btn_autosync_toggle);
        soundText = (TextView) findViewById(R.id.txt_btn_sound);
        brightnessText = (TextView) findViewById(R.id.txt_btn_brightness);

        addText = (TextView) findViewById(R.id.txt_add);

        downImage.setOnClickListener(this);
        chooseModesLayout.setOnClickListener(this);
        vibrationToggle.setOnClickListener(this);
        mobileDataToggle.setOnClickListener(this);

        bluetoothToggle.setOnClickListener(this);
        autoSyncToggle.setOnClickListener(this);
        brightnessText.setOnClickListener(this);
        soundText.setOnClickListener(this);
        addText.setOnClickListener(this);

        backImage.setOnClickListener(new ClickHandler(4, this));


        // Both permission checks run on every create. When both accesses are missing, two settings
        // screens are started back to back, and the notification-policy screen is started last.
        boolean settingsCanWrite = Settings.System.canWrite(this);
        if (!settingsCanWrite) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            this.startActivity(intent);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (!notificationManager.isNotificationPolicyAccessGranted()) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            startActivity(intent);
        }

    }


    /**
     * The pattern waits 0 ms, vibrates 100 ms, pauses 200 ms, vibrates 300 ms and pauses 400 ms.
     * Repeat index 0 loops it from the start until stopVibrate cancels it.
     */
    public void startVibrate(View view) {
        long[] lArray = {0, 100, 200, 300, 400};
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(lArray, 0);
    }

    /**
     * Cancels any running vibration, including the endless loop that startVibrate begins.
     */
    public void stopVibrate(View view) {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).cancel();
    }

}
