/*
 * Keeps battery readings and an application context in static fields that BatteryReceiver writes
 * and reads, and formats device details as text.
 */
package app.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public abstract class DeviceInfo {

    public static final BatteryReceiver batteryReceiver = new BatteryReceiver();
    public static String batteryHealth;
    public static String batteryTechnology;
    /**
     * Starts null; BatteryReceiver calls getSystemService on it for each update where "present" is
     * true.
     */
    public static Context appContext = null;
    public static String batteryTemperature;
    public static int batteryLevel;

    public static String getScreenResolution(Context baseContext) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) baseContext.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        // Height comes first, so a display 1080 pixels wide and 2340 high gives "2340x1080".
        return displayMetrics.heightPixels + "x" + displayMetrics.widthPixels;
    }

    public static String getOpenGlVersion(Context context) {
        ConfigurationInfo deviceConfigurationInfo = ((ActivityManager) context.getSystemService("activity")).getDeviceConfigurationInfo();
        int i = deviceConfigurationInfo.reqGlEsVersion;
        // The 65536 substitute only reaches the log; the returned string comes from
        // getGlEsVersion.
        if (i == 0) {
            i = 65536;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(i);
        Log.e("reqGlEsVersion", sb.toString());
        Log.e("getGlEsVersion", deviceConfigurationInfo.getGlEsVersion());
        return deviceConfigurationInfo.getGlEsVersion();
    }

    public static String formatSize(long j) {
        String str;
        // Divides by 1024 at most twice, truncating each time. For example, 2,000,000,000 becomes
        // 1953125 KB, then 1907 MB, and is returned as "1,907MB". Values under 1024 get no unit.
        if (j >= 1024) {
            str = "KB";
            j /= 1024;
            if (j >= 1024) {
                str = "MB";
                j /= 1024;
            }
        } else {
            str = null;
        }
        StringBuilder sb = new StringBuilder(Long.toString(j));
        // Group digits in threes with commas
        int length = sb.length() - 3;
        while (length > 0) {
            sb.insert(length, ',');
            length -= 3;
        }
        if (str != null) {
            sb.append(str);
        }
        return sb.toString();
    }
}
