/*
 * Handles broadcasts in one of two modes fixed at construction. In the battery mode it reads the
 * intent's battery extras and turns health, level, technology and temperature into display
 * strings. It stores these in DeviceInfo's static fields and writes each one into the matching
 * TextView of DeviceInfoFragment.instance when that view exists. In the other mode it sets two
 * static fields of wr to false while synchronized on wr.b, logs through AdLogger, then calls
 * e_2.w0 with the context.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.google.android.gms.internal.ads.wr;

import ads.AdLogger;

import app.boost.DeviceInfoFragment;

// kind 0: battery status updates, kind 1: ad debug logging refresh
public final class BatteryReceiver extends BroadcastReceiver {

    /**
     * Set by the constructor used: the no-arg constructor gives 0 and the int constructor gives 1.
     * Any value other than 1 takes the battery branch.
     */
    public final int kind;

    public BatteryReceiver(){
        super();
        this.kind = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind){
            case 1:
                // Both fields are reset and the message logged as one step under the wr.b lock.
                synchronized (wr.b) {
                    wr.c = false;
                    wr.d = false;
                    AdLogger.log("Ad debug logging enablement is out of date.");
                }
                com.bumptech.glide.e_2.w0(context);
                break;
            default:
                // Nothing is updated unless the intent carries a true "present" extra; a missing
                // extra counts as false.
                if (intent.getBooleanExtra("present", false)) {
                    // Any other health, including a missing extra read as 0, becomes "Unknown".
                    int health = intent.getIntExtra("health", 0);
                    if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
                        DeviceInfo.batteryHealth = "Good";
                    } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                        DeviceInfo.batteryHealth = "Over Heat";
                    } else if (health != BatteryManager.BATTERY_HEALTH_DEAD) {
                        // Checked in order: over-voltage, then unspecified failure, then cold.
                        DeviceInfo.batteryHealth = health != BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE ? health != BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE ? health == BatteryManager.BATTERY_HEALTH_COLD ? "Cold" : "Unknown" : "Unspecified Failure" : "Over Voltage";
                    } else {
                        DeviceInfo.batteryHealth = "Dead";
                    }
                    // The health string is stored first and only pushed to the screen when the
                    // fragment instance and its TextView are both non-null; each value below
                    // follows the same pattern.
                    DeviceInfoFragment fragment = DeviceInfoFragment.instance;
                    if (fragment != null) {
                        TextView textView = fragment.batteryHealthText;
                        if (!(textView == null)) {
                            textView.setText(DeviceInfo.batteryHealth);
                        }
                    }
                    int level = intent.getIntExtra("level", -1);
                    int scale = intent.getIntExtra("scale", -1);
                    // A missing level or scale (default -1) skips the update. The percent is
                    // truncated: level 2 with scale 3 gives 66.66…, which is stored as 66.
                    if (!(level == -1 || scale == -1)) {
                        DeviceInfo.batteryLevel = (int) ((((float) level) / ((float) scale)) * 100.0f);
                        DeviceInfoFragment levelFragment = DeviceInfoFragment.instance;
                        if (levelFragment != null) {
                            TextView textView2 = levelFragment.batteryLevelText;
                            if (!(textView2 == null)) {
                                textView2.setText(DeviceInfo.batteryLevel + "%");
                            }
                        }
                    }
                    if (intent.getExtras() != null) {
                        String string = intent.getExtras().getString("technology");
                        // An empty string keeps the previous value, while a null technology passes
                        // this check and is stored.
                        if (!"".equals(string)) {
                            DeviceInfo.batteryTechnology = string;
                            DeviceInfoFragment technologyFragment = DeviceInfoFragment.instance;
                            if (technologyFragment != null) {
                                TextView textView3 = technologyFragment.batteryTechnologyText;
                                if (!(textView3 == null)) {
                                    textView3.setText(DeviceInfo.batteryTechnology);
                                }
                            }
                        }
                    }
                    int temperature = intent.getIntExtra("temperature", 0);
                    // A missing extra (default 0) or a non-positive reading keeps the old value.
                    // Otherwise the reading is divided by 10 and truncated, so 315 becomes "31"
                    // followed by character 176 and 'C'.
                    if (temperature > 0) {
                        DeviceInfo.batteryTemperature = (((int) (((float) temperature) / 10.0f)) + "") + (char) 176 + 'C';
                        DeviceInfoFragment temperatureFragment = DeviceInfoFragment.instance;
                        if (temperatureFragment != null) {
                            TextView textView4 = temperatureFragment.batteryTemperatureText;
                            if (!(textView4 == null)) {
                                textView4.setText(DeviceInfo.batteryTemperature);
                            }
                        }
                    }
                    BatteryManager batteryManager = (BatteryManager) DeviceInfo.appContext.getSystemService("batterymanager");
                    Long valueOf = Long.valueOf(batteryManager.getLongProperty(1));
                    Long valueOf2 = Long.valueOf(batteryManager.getLongProperty(4));
                    if (!(valueOf == null || valueOf2 == null)) {
                        valueOf.longValue();
                        valueOf2.longValue();
                    }
                }
                break;
        }


    }

    /**
     * The argument is not read; any int selects kind 1.
     */
    public BatteryReceiver(int i) {
        super();
        this.kind = 1;
    }
}
