/*
 * Robolectric tests of the device page and the battery receiver. The first test fixes memory and
 * storage figures and opens the main screen. It then reads the third page's text views, sends a
 * battery broadcast and clicks the customize button. The second test feeds the receiver intents
 * directly and checks the static battery fields left behind, including which values survive
 * intents with missing or empty extras.
 */
package com.zalbebex.launcher.speed.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import app.boost.DeviceInfoFragment;
import app.device.DeviceInfo;

import com.zalbebex.launcher.speed.gamebooster.setting.SettingMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /**
     * Reads the TextViews with the given ids in order and ends each text with '|', so the result
     * always has a trailing bar.
     */
    static String texts(View page, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(((TextView) page.findViewById(id)).getText()).append('|');
        }
        return texts.toString();
    }

    /**
     * A battery-changed intent carrying only present=true and the health code; callers add level,
     * scale, technology and temperature as needed.
     */
    static Intent battery(int health) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("present", true).putExtra("health", health);
    }

    @Test
    public void deviceInfoPageShowsTheDeviceFollowsTheBatteryAndOpensSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1L << 30;
        memory.totalMem = 4L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // 4096-byte blocks: 10 GB in all, 2 GB available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2621440, 600000, 524288);
        MainActivityBottomNav main = MainScreenTest.mainScreen().get();
        DeviceInfoFragment info = main.thirdFragment;
        View page = info.getView();
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // Resolution is expected as height before width, and the GL ES version with a leading V.
        assertEquals(Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Runtime.getRuntime().availableProcessors() + "|V"
                + app.getSystemService(ActivityManager.class).getDeviceConfigurationInfo().getGlEsVersion() + "|"
                + metrics.heightPixels + "x" + metrics.widthPixels + "|" + metrics.densityDpi + "dpi|",
                texts(page, R.id.device_model, R.id.android_version, R.id.cpu_core, R.id.opengl_version, R.id.resolution, R.id.density));
        // the value of the Hardware line, else of the first line
        List<String> cpuinfo = Files.readAllLines(Paths.get("/proc/cpuinfo"));
        // skip(1) keeps the first line out of the Hardware search, but that line is still the
        // fallback when no later line mentions Hardware.
        String cpuLine = cpuinfo.stream().skip(1).filter(line -> line.contains("Hardware")).findFirst().orElse(cpuinfo.get(0));
        // Splitting with limit 2 keeps any further colons in the value; the bars added by texts
        // are removed.
        assertEquals(cpuLine.split(":", 2)[1].trim(), texts(page, R.id.cpu_model).replace("|", ""));
        // 1 GiB available and 4 GiB total give 1,024MB free, 3,072MB used and 4,096MB total. Free
        // storage comes from the 524288 available blocks (2,048MB), not the 600000 free ones, and
        // usage is 10,240 - 2,048 = 8,192MB.
        assertEquals("1,024MB|3,072MB|4,096MB|Free : 2,048MB|Usage : 8,192MB|Total : 10,240MB|", texts(page, R.id.free_ram,
                R.id.ram_usage, R.id.total_ram, R.id.free_storage, R.id.usage_storage, R.id.total_storage));

        main.sendBroadcast(battery(2).putExtra("level", 45).putExtra("scale", 50)
                .putExtra("technology", "Li-ion").putExtra("temperature", 315));
        shadowOf(Looper.getMainLooper()).idle();
        // Level 45 of scale 50 shows as 90%, health 2 as Good, and temperature 315 in tenths as
        // 31°C.
        assertEquals("90%|Good|31\u00b0C|Li-ion|", texts(page, R.id.battery_level, R.id.battery_health,
                R.id.battery_temperature, R.id.battery_technology));

        info.customizeButton.performClick();
        assertEquals(SettingMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batteryReceiverNamesHealthCodesAndKeepsValuesWhoseExtrasAreMissing() {
        Context context = RuntimeEnvironment.getApplication();
        // No screen is started here, so the static context is assigned before the receiver is
        // called directly.
        DeviceInfo.appContext = context;
        // Indexed by health code; codes 0 and 1 both show Unknown.
        String[] names = {"Unknown", "Unknown", "Good", "Over Heat", "Dead", "Over Voltage", "Unspecified Failure", "Cold"};
        for (int code = 0; code < names.length; code++) {
            DeviceInfo.batteryReceiver.onReceive(context, battery(code));
            assertEquals(names[code], DeviceInfo.batteryHealth);
        }
        DeviceInfo.batteryReceiver.onReceive(context, battery(2).putExtra("level", 45).putExtra("scale", 50)
                .putExtra("technology", "Li-ion").putExtra("temperature", 315));
        // This intent has a level but no scale, an empty technology and no temperature, so level
        // 90, Li-ion and 31°C are expected to stay while its health 3 applies.
        DeviceInfo.batteryReceiver.onReceive(context, battery(3).putExtra("level", 10).putExtra("technology", ""));
        // Without present=true this intent is expected to change nothing, so health stays Over
        // Heat rather than becoming code 4's Dead.
        DeviceInfo.batteryReceiver.onReceive(context, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("health", 4));
        assertEquals("Over Heat 90 Li-ion 31\u00b0C", DeviceInfo.batteryHealth + " " + DeviceInfo.batteryLevel + " "
                + DeviceInfo.batteryTechnology + " " + DeviceInfo.batteryTemperature);
    }
}
