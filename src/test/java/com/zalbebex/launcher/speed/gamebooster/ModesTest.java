/*
 * Robolectric tests for the game-modes screen, opened from the Tools tab of the main screen. They
 * seed, show, edit, delete and add mode rows, apply a mode to the device, and read results back
 * from the Modes table. The static helpers do the shared plumbing: they follow started intents,
 * force a RecyclerView layout so row holders exist, and run raw SQL against the same database the
 * screens use. Each test starts from an empty database, so the first opening of the list decides
 * whether default rows are seeded.
 */
package com.zalbebex.launcher.speed.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.boost.ToolsFragment;
import app.device.BrightnessDialog;
import app.device.SoundDialog;
import app.modes.ModeHolder;
import app.modes.ModesAdapter;

import com.zalbebex.launcher.speed.gamebooster.modes.AddMode;
import com.zalbebex.launcher.speed.gamebooster.modes.ModesActivity;

import data.ModeRecord;
import data.ModesDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import pager.TabsAdapter;

@RunWith(RobolectricTestRunner.class)
public class ModesTest {

    /** The next started activity of cls, past the settings pages the screens ask for. */
    static Intent next(Activity from, Class<?> cls) {
        // Screens may launch implicit intents such as settings pages first, and those have no
        // component, so the loop drops every intent until one names cls; if the queue empties
        // first, intent is null and getComponent throws, failing the test.
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(cls.getName()));
        return intent;
    }

    /** Tools → Game modes on the main screen. */
    static ActivityController<ModesActivity> openModes() {
        // Fragment 1 of the pager adapter is cast to ToolsFragment, so this depends on the Tools
        // tab sitting second in the tab order.
        MainActivityBottomNav main = Robolectric.buildActivity(MainActivityBottomNav.class).setup().get();
        ((ToolsFragment) ((TabsAdapter) main.viewPager.getAdapter()).fragments.get(1)).gameModesButton.performClick();
        return Robolectric.buildActivity(ModesActivity.class, next(main, ModesActivity.class)).setup();
    }

    static ArrayList<ModeRecord> rows(ModesActivity modes) {
        // Returns the adapter's own list rather than a copy, so later assertions see rows removed
        // or changed by clicks without reopening the screen.
        return ((ModesAdapter) modes.modesRecycler.getAdapter()).modes;
    }

    /** Lays the whole list out and returns the row at position. */
    static ModeHolder row(ModesActivity modes, int position) {
        // Without an explicit measure and layout the RecyclerView has no children and
        // findViewHolderForAdapterPosition returns null; the 5000-pixel height is tall enough to
        // bind every row the tests reach.
        modes.modesRecycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        modes.modesRecycler.layout(0, 0, 480, 5000);
        return (ModeHolder) modes.modesRecycler.findViewHolderForAdapterPosition(position);
    }

    static int image(ImageView view) {
        // Robolectric's drawable shadow records the resource id the drawable was inflated from, so
        // tests compare against R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String fields(ModeRecord m) {
        // Joins every column into one string so a single equality check catches any field that was
        // dropped or read from the wrong column.
        return m.id + m.name + m.description + m.iconIndex + m.soundLevel + m.brightness + m.screenTimeout
                + m.defaultLevel + m.soundEnabled + m.wifiEnabled + m.bluetoothEnabled + m.mobileDataEnabled
                + m.autoSyncEnabled + m.vibrationEnabled;
    }

    static int setting(String name) {
        // Falls back to 0 when the setting was never written.
        return Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), name, 0);
    }

    static Cursor query(String sql) {
        // Positions the cursor on the first row so callers can call getString(0) at once; getCount
        // still works when nothing matches.
        Cursor c = new ModesDbHelper(RuntimeEnvironment.getApplication(), 0).getReadableDatabase().rawQuery(sql, null);
        c.moveToFirst();
        return c;
    }

    @Test
    public void modesListSeedsRowsThatExpandEditDeleteAndSetValues() {
        ModesActivity modes = openModes().get();
        // On an empty database, opening the list seeds four default modes.
        assertEquals(4, rows(modes).size());
        ModeHolder longPlay = row(modes, 0);
        assertEquals("Long Play", longPlay.titleView.getText().toString());
        assertTrue(longPlay.descriptionView.getText().toString().startsWith("Disable Wifi,Bluetooth"));
        assertEquals(R.drawable.mode7, image(longPlay.modeImage));
        ModeHolder power = row(modes, 1);
        // Row 0 shows sound 0 and row 1 shows 50, the seeded levels.
        assertEquals("0|50", longPlay.soundText.getText() + "|" + power.soundText.getText());
        assertTrue(power.vibrationToggle.isChecked());
        // Clicking the toggle writes straight into the row's record, with no save step.
        power.vibrationToggle.performClick();
        assertFalse(rows(modes).get(1).vibrationEnabled);

        longPlay.downArrow.performClick();
        assertEquals(View.VISIBLE, longPlay.bottomLayout.getVisibility());
        longPlay.upButton.performClick();
        assertEquals(View.GONE, longPlay.bottomLayout.getVisibility());

        // Both toggles start off for Long Play, so two clicks turn them on; edit then writes the
        // row and the query reads "1" from each column.
        longPlay.mobileDataToggle.performClick();
        longPlay.bluetoothToggle.performClick();
        longPlay.editButton.performClick();
        assertEquals("Updated 1", ShadowToast.getTextOfLatestToast());
        assertEquals("11", query("SELECT bluetooth||mobiledata FROM Modes WHERE modename = 'Long Play'").getString(0));

        // The sound dialog's seek bar updates only the row that opened it: row 1 becomes 7 while
        // row 0 stays 0.
        power.soundText.performClick();
        ((SoundDialog) ShadowDialog.getLatestDialog()).soundSeekBar.setProgress(7);
        assertEquals("0|7", longPlay.soundText.getText() + "|" + power.soundText.getText());
        power.brightText.performClick();
        ((BrightnessDialog) ShadowDialog.getLatestDialog()).brightnessSeekBar.setProgress(42);
        assertEquals("42", power.brightText.getText().toString());

        // a row left open and recycled for another mode shows that mode, closed
        longPlay.downArrow.performClick();
        modes.modesRecycler.getAdapter().bindViewHolder(longPlay, 3);
        assertEquals(View.GONE, longPlay.bottomLayout.getVisibility());
        // The sound and vibration values come from position 3's record, not from Long Play's 0
        // sound.
        assertEquals("50", longPlay.soundText.getText().toString());
        assertTrue(longPlay.vibrationToggle.isChecked());

        // Deleting removes the row from the list and the table, so the next row, Play Offline,
        // moves up to position 1.
        row(modes, 1).deleteButton.performClick();
        assertEquals(3, rows(modes).size());
        assertEquals("Play Offline", row(modes, 1).titleView.getText().toString());
        assertEquals(0, query("SELECT * FROM Modes WHERE modename = 'Power Mode'").getCount());
    }

    @Test
    public void addModeRefusesEachMissingItemThenSavesTheBuiltDescription() {
        ActivityController<ModesActivity> controller = openModes();
        ModesActivity modes = controller.get();
        modes.findViewById(R.id.add_mode).performClick();
        AddMode add = Robolectric.buildActivity(AddMode.class, next(modes, AddMode.class)).setup().get();
        View addButton = add.findViewById(R.id.txt_add);

        // A name of only spaces counts as missing, while " Racing " passes and is stored trimmed
        // as "Racing".
        add.modeNameInput.setText("   ");
        addButton.performClick();
        assertEquals("Please Write A Mode Name", ShadowToast.getTextOfLatestToast());
        add.modeNameInput.setText(" Racing ");
        addButton.performClick();
        assertEquals("Please Select an Icon", ShadowToast.getTextOfLatestToast());
        // The checks run in a fixed order: name, icon, brightness, then sound; each toast names
        // only the first missing item.
        add.downImage.performClick();
        Dialog icons = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) icons.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        addButton.performClick();
        assertEquals("Please Select Brightness Value", ShadowToast.getTextOfLatestToast());
        add.brightnessText.performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.mySeekBar_bright)).setProgress(40);
        addButton.performClick();
        assertEquals("Please Select Sound Value", ShadowToast.getTextOfLatestToast());
        add.soundText.performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.mySeekBar_sound)).setProgress(6);
        addButton.performClick();
        assertEquals("Succesfully Added", ShadowToast.getTextOfLatestToast());
        // A successful save clears only the name field, so the next add reuses the chosen icon,
        // brightness and sound.
        assertEquals("", add.modeNameInput.getText().toString());

        add.modeNameInput.setText("Quiet");
        add.bluetoothToggle.performClick();
        add.vibrationToggle.performClick();
        add.autoSyncToggle.performClick();
        addButton.performClick();

        // The four seeded rows take ids 1 to 4, so rows added here have larger ids and come back
        // in insertion order.
        Cursor saved = query("SELECT modename||'/'||checkint||'/'||brightness||'/'||sound||'/'||autosyncvalue, Checka"
                + " FROM Modes WHERE id > 4");
        assertEquals("Racing/2/40/6/1000", saved.getString(0));
        // The description is built from the six toggles in a fixed order: Auto Sync, Mobile Data,
        // Sound, BlueTooth, Wifi, Vibration. It is compared character for character, spacing
        // included; with nothing enabled there is only the Disable part.
        assertEquals(" and Disable  Auto Sync,  Mobile Data,  Sound,  BlueTooth,  Wifi,  Vibration ", saved.getString(1));
        saved.moveToNext();
        assertEquals("Enable  Auto Sync,  BlueTooth,  Vibration  and Disable  Mobile Data,  Sound,  Wifi, ",
                saved.getString(1));

        add.backImage.performClick();
        assertTrue(add.isFinishing());
        // The list reloads from the database on resume, so the two new rows appear after the four
        // seeded ones.
        controller.pause().resume();
        assertEquals(6, rows(modes).size());
        assertEquals("Racing", row(modes, 4).titleView.getText().toString());
    }

    @Test
    public void applyingModeSetsDeviceMapsTimeoutAndBrightnessAndMarksPlayingRow() {
        Context app = RuntimeEnvironment.getApplication();
        // Inserted before the screen opens, this record becomes row 0; since it is the only row,
        // the seed rows are still added after it.
        ModeRecord custom = new ModeRecord();
        custom.name = "Custom";
        custom.description = "";
        custom.bluetoothEnabled = custom.wifiEnabled = custom.autoSyncEnabled = custom.soundEnabled = true;
        custom.soundLevel = 9;
        custom.brightness = 103;
        custom.screenTimeout = 1000;
        new ModesDbHelper(app, 0).addMode(custom);
        // These preset values show which settings a mode actually overwrites.
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 77);
        Settings.System.putInt(app.getContentResolver(), "screen_off_timeout", 12345);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ModesActivity modes = openModes().get();

        ModeHolder first = row(modes, 0);
        first.playIndicator.performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertTrue(wifi.isWifiEnabled());
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Custom's brightness 103 and timeout 1000 leave the preset 77 and 12345 unchanged, while
        // the seeded modes below write mapped values.
        assertEquals(77, setting("screen_brightness"));
        assertEquals(12345, setting("screen_off_timeout"));

        ModeHolder longPlay = row(modes, 1);
        longPlay.playIndicator.performClick();
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(wifi.isWifiEnabled());
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Long Play writes brightness 0 and timeout 1800000; the third seeded row below writes 250
        // and -1 and turns on vibrate mode.
        assertEquals(0, setting("screen_brightness"));
        assertEquals(1800000, setting("screen_off_timeout"));
        // Only the mode applied last shows the on icon; applying Long Play turns the first row's
        // indicator off.
        assertEquals(R.drawable.ic_play_on, image(longPlay.playIndicator));
        assertEquals(R.drawable.ic_play_off, image(first.playIndicator));

        row(modes, 2).playIndicator.performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(250, setting("screen_brightness"));
        assertEquals(-1, setting("screen_off_timeout"));
    }

    @Test
    public void seedsOnlyBelowThreeRowsAndReadsEveryColumnBackByPosition() {
        ModesDbHelper db = new ModesDbHelper(RuntimeEnvironment.getApplication(), 0);
        ArrayList<String> written = new ArrayList<>();
        // Each row gets distinct numbers per column, such as sound 10 to 12 and brightness 20 to
        // 22, so values read from a neighbouring column would not match.
        for (int r = 0; r < 3; r++) {
            ModeRecord m = new ModeRecord();
            m.id = r + 1;
            m.name = "name" + r;
            m.description = "text" + r;
            m.iconIndex = r + 5;
            m.soundLevel = 10 + r;
            m.brightness = 20 + r;
            m.screenTimeout = 30 + r;
            m.defaultLevel = 40 + r;
            // each flag gets a different pattern over the three rows, so swapped columns show
            m.bluetoothEnabled = (1 >> r & 1) == 1;
            m.mobileDataEnabled = (2 >> r & 1) == 1;
            m.autoSyncEnabled = (3 >> r & 1) == 1;
            m.vibrationEnabled = (4 >> r & 1) == 1;
            m.wifiEnabled = (5 >> r & 1) == 1;
            m.soundEnabled = (6 >> r & 1) == 1;
            db.addMode(m);
            written.add(fields(m));
        }
        ActivityController<ModesActivity> controller = openModes();
        ModesActivity modes = controller.get();
        // Three existing rows are enough to skip seeding, so the list holds exactly what was
        // written.
        assertEquals(3, rows(modes).size());
        for (int r = 0; r < 3; r++) {
            assertEquals(written.get(r), fields(rows(modes).get(r)));
        }

        // With only two rows left after deleting id 3, the reload on resume seeds again and
        // appends the four defaults: 2 + 4 = 6, with Long Play first at position 2.
        db.getWritableDatabase().delete("Modes", "id = 3", null);
        controller.pause().resume();
        assertEquals(6, rows(modes).size());
        assertEquals("Long Play", rows(modes).get(2).name);
    }
}
