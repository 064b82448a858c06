/*
 * Shows the saved modes in a single-column RecyclerView by reading every row of the Modes table
 * into ModeRecord objects for a ModesAdapter. loadModes first seeds four preset modes when the
 * table holds fewer than three rows, then rebuilds the list. It runs from onCreate and again on
 * every onResume. onCreate also opens system settings screens when write-settings or
 * notification-policy access is missing, and attaches ModesClickHandler instances to the back and
 * add controls.
 */
package com.zalbebex.launcher.speed.gamebooster.modes;

import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.BaseActivity;

import com.zalbebex.launcher.speed.gamebooster.R;

import modesui.ModesClickHandler;

import app.modes.ModesAdapter;

import java.util.ArrayList;

import data.ModesDbHelper;
import data.ModeRecord;

public class ModesActivity extends BaseActivity {
    public ImageView backImage;
    public RecyclerView modesRecycler;
    public ModesDbHelper modeDatabase;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modes_1);

        modeDatabase = new ModesDbHelper(this, 0);

        // When write-settings access is missing, the system screen scoped to this package by its
        // "package:" URI is opened.
        boolean settingsCanWrite = Settings.System.canWrite(this);
        if (!settingsCanWrite) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            this.startActivity(intent);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (!notificationManager.isNotificationPolicyAccessGranted()) {

            Intent intent = null;
            // The notification-listener settings screen is tried first. The policy-access screen
            // opens only if starting the first one throws.
            try {

                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                startActivity(intent);

            } catch (Exception e) {

                intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivity(intent);
            }


        }

        backImage = (ImageView) findViewById(R.id.img_back);
        modesRecycler = (RecyclerView) findViewById(R.id.rec_modes);
        backImage.setOnClickListener(new ModesClickHandler(this, 0));
        ((TextView) findViewById(R.id.add_mode)).setOnClickListener(new ModesClickHandler(this, 1));

        loadModes();

    }

    public final void loadModes() {
        // The count runs a full SELECT but reads only the row count, and the cursor is closed
        // before any insert.
        Cursor countCursor = this.modeDatabase.getReadableDatabase().rawQuery("SELECT  * FROM Modes", null);
        int count = countCursor.getCount();
        countCursor.close();
        // Seed the default modes while the table is still short of them
        if (count < 3) {

            // Four presets are inserted whenever fewer than three rows exist. Fields a preset does
            // not set, such as bluetooth on Power Mode, keep whatever new ModeRecord() gave them.
            ModeRecord m = new ModeRecord();

            m.vibrationEnabled = false;
            m.defaultLevel = 20;
            m.soundEnabled = false;
            m.name = "Long Play";
            m.description = "Disable Wifi,Bluetooth,vibrate,sound and set brightness to 0 with screen timeout to 5 sec";
            m.iconIndex = 6;
            m.brightness = 0;
            m.soundLevel = 0;
            m.wifiEnabled = false;
            m.bluetoothEnabled = false;
            m.autoSyncEnabled = false;
            m.screenTimeout = 5;
            this.modeDatabase.addMode(m);

            m = new ModeRecord();
            m.vibrationEnabled = true;
            m.defaultLevel = 20;
            m.soundEnabled = true;
            m.name = "Power Mode";
            m.description = "Enable Wifi ,Sound,Viberation and Brightness to 100 with screen timeout to 30 sec";
            m.iconIndex = 3;
            m.brightness = 100;
            m.soundLevel = 50;
            m.wifiEnabled = true;
            m.autoSyncEnabled = false;
            m.screenTimeout = 30;
            this.modeDatabase.addMode(m);

            m = new ModeRecord();
            m.vibrationEnabled = false;
            m.defaultLevel = 20;
            m.soundEnabled = false;
            m.name = "Play Offline";
            m.description = "Disable Wifi,Bluetooth  and set screen timeout to 5 sec";
            m.iconIndex = 7;
            m.brightness = 0;
            m.soundLevel = 0;
            m.wifiEnabled = false;
            m.bluetoothEnabled = false;
            m.mobileDataEnabled = false;
            m.autoSyncEnabled = false;
            m.screenTimeout = 5;
            this.modeDatabase.addMode(m);

            m = new ModeRecord();
            m.vibrationEnabled = true;
            m.defaultLevel = 20;
            m.soundEnabled = true;
            m.name = "General Mode";
            m.description = "With Vibrate and Sound On and  set screen timeout to 20 sec";
            m.iconIndex = 4;
            m.soundLevel = 50;
            m.autoSyncEnabled = false;
            m.screenTimeout = 20;
            this.modeDatabase.addMode(m);


        }
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        this.modesRecycler.setLayoutManager(gridLayoutManager);

        SQLiteOpenHelper modeDatabase = this.modeDatabase;
        ArrayList modes = new ArrayList<>();
        SQLiteDatabase db = modeDatabase.getWritableDatabase();
        // Columns are read by position, so indexes 0 to 13 must match both the table's column
        // order and the ModeRecord constructor's parameter order. Flags count as true only when
        // stored as the text "1". Numeric columns must hold decimal text, or Integer.parseInt
        // throws.
        Cursor c = db.rawQuery("SELECT  * FROM Modes", null);

        if (c.moveToFirst()) {
            do {
                modes.add(new ModeRecord(Integer.parseInt(c.getString(0)),
                        c.getString(1).equals("1"),
                        Integer.parseInt(c.getString(2)),
                        Integer.parseInt(c.getString(3 )), c.getString(4).equals("1"),
                        c.getString(5).equals("1"), Integer.parseInt(c.getString(6)),
                        c.getString(7).equals("1"),
                        c.getString(8), Integer.parseInt(c.getString(9)),
                        c.getString(10),
                        Integer.parseInt(c.getString(11)),
                        c.getString(12).equals("1"),
                        c.getString(13).equals("1")));
            } while (c.moveToNext());
        }
        c.close();


        // A new adapter is built on every load rather than updating the old one, so the list
        // mirrors the table as it was at load time.
        ModesAdapter adapter = new ModesAdapter(this, modes);
        this.modesRecycler.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on each resume makes modes saved on the add screen appear when the user
        // returns. On first launch this follows the onCreate load, so the table is read twice.
        loadModes();
    }

    /**
     * This is the same endless pattern as on the add screen, and stopVibrate is the only shown way
     * to end it.
     */
    public void startVibrate(View view) {
        long[] lArray = {0, 100, 200, 300, 400};
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(lArray, 0);
    }

    public void stopVibrate(View view) {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).cancel();
    }
}
