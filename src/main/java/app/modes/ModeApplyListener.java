/*
 * Applies a stored mode to the device when a row's play indicator is clicked, or toggles an app's
 * selection in the app list; which constructor built the listener fixes the branch. For modes, it
 * first marks the clicked holder as the adapter's selected one. It then sets Bluetooth, mobile
 * data, Wi-Fi, master sync, ringer mode, brightness, music volume and screen timeout from the
 * record, in that order. For the app list, it flips the AppInfo selected flag and keeps the row's
 * checkbox and image in step with it.
 */
package app.modes;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import addgames.AddGameHolder;
import adapters.AppListAdapter;
import model.AppInfo;
import data.ModeRecord;

public final class ModeApplyListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final int kind; // 0 = modes, 1 = app list

    public ModeApplyListener(ModesAdapter target, ModeHolder holder, int position) {
        this.kind = 0;
        this.adapter = target;
        this.holder = holder;
        this.position = position;
    }

    public ModeApplyListener(AppListAdapter target, int position, AddGameHolder holder) {
        this.kind = 1;
        this.adapter = target;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            ModeHolder mh = (ModeHolder) holder;
            ModesAdapter ma = (ModesAdapter) adapter;
            // Any exception in the steps below, such as a denied permission or a null Bluetooth
            // adapter, is swallowed and skips every later step, while earlier steps stay applied.
            try {
                // The clicked row gets the active image and the previously selected row, if any,
                // is reset, so the adapter tracks one selected holder at a time.
                mh.playIndicator.setImageResource(2131165520);
                if (ma.selectedHolder != null) {
                    ma.selectedHolder.playIndicator.setImageResource(2131165519);
                }
                ma.selectedHolder = mh;

                ModeRecord record = ma.modes.get(position);
                if (record.bluetoothEnabled) {
                    BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
                    if (!bluetooth.isEnabled()) {
                        bluetooth.enable();
                    }
                } else {
                    BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
                    if (bluetooth.isEnabled()) {
                        bluetooth.disable();
                    }
                }
                // Delegates to the adapter, which catches and logs its own failures, so a failed
                // mobile data change does not stop the later steps.
                ma.setMobileDataEnabled(record.mobileDataEnabled);
                if (record.wifiEnabled) {
                    ((android.net.wifi.WifiManager) ma.context.getApplicationContext().getSystemService("wifi")).setWifiEnabled(true);
                } else {
                    android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) ma.context.getApplicationContext().getSystemService("wifi");
                    wm.setWifiEnabled(false);
                    wm.isWifiEnabled();
                }
                if (record.autoSyncEnabled) {
                    ContentResolver.setMasterSyncAutomatically(true);
                } else {
                    ContentResolver.setMasterSyncAutomatically(false);
                }
                // Vibration takes precedence: with vibration on, the ringer vibrates whatever
                // soundEnabled says; otherwise soundEnabled picks normal or silent.
                if (record.vibrationEnabled) {
                    ((android.media.AudioManager) ma.context.getSystemService("audio")).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                } else {
                    ((android.media.AudioManager) ma.context.getSystemService("audio")).setRingerMode(record.soundEnabled ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
                }
                // Scales the stored value by 2.5 and truncates: 40 gives 100 and 102 gives 255.
                // 103 gives 257 and is skipped rather than clamped, as is any negative result.
                int brightness = (int) (record.brightness * 2.5);
                if (brightness >= 0 && brightness <= 255) {
                    Settings.System.putInt(ma.context.getContentResolver(), "screen_brightness", brightness);
                }
                int sound = ma.modes.get(position).soundLevel;
                ma.audioManager = (AudioManager) ma.context.getSystemService("audio");
                // The stored sound is passed as an absolute index on the music stream, showing the
                // volume UI.
                ma.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, sound, AudioManager.FLAG_SHOW_UI);
                // A stored value of 1000 leaves the system timeout unchanged.
                if (ma.modes.get(position).screenTimeout != 1000) {
                    int delay = ma.modes.get(position).screenTimeout;
                    // map the stored option index to a screen-off timeout in milliseconds
                    int timeout;
                    // For example, index 2 becomes 60000 ms; any index outside 0 to 5, other than
                    // 1000, writes -1.
                    switch (delay) {
                        case 0:
                            timeout = 15000;
                            break;
                        case 1:
                            timeout = 30000;
                            break;
                        case 2:
                            timeout = 60000;
                            break;
                        case 3:
                            timeout = 120000;
                            break;
                        case 4:
                            timeout = 600000;
                            break;
                        case 5:
                            timeout = 1800000;
                            break;
                        default:
                            timeout = -1;
                            break;
                    }
                    Settings.System.putInt(ma.context.getContentResolver(), "screen_off_timeout", timeout);
                }
            } catch (Exception ignored) {
            }
            return;
        }

        // kind == 1 (AppListAdapter selection)
        AppInfo info = (AppInfo) ((ArrayList) ((AppListAdapter) adapter).items).get(position);
        AddGameHolder agh = (AddGameHolder) holder;
        // The checkbox state before the click decides the direction: a checked row is deselected
        // and an unchecked one selected, and the image and checkbox follow the new state.
        boolean isChecked = true;
        int imageResId;
        if (agh.checkBox.isChecked()) {
            info.selected = false;
            imageResId = 2131165558;
            isChecked = false;
        } else {
            info.selected = true;
            imageResId = 2131165350;
        }
        agh.toggleImage.setImageResource(imageResId);
        agh.checkBox.setChecked(isChecked);
    }
}
