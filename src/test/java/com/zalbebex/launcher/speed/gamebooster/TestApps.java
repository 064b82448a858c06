/*
 * Registers a fake installed app with Robolectric's shadow package manager. It adds an activity
 * with a MAIN/LAUNCHER filter so launcher-intent queries find the package. It also records daily
 * usage stats stamped one hour before now, so usage-based lookups see the app as recently used.
 * Tests call install once per package and keep the returned ApplicationInfo.
 */
package com.zalbebex.launcher.speed.gamebooster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

/**
 * Apps made known to the host for tests: installed with a launcher activity, and used an hour
 * ago.
 */
public final class TestApps {

    private TestApps() {
    }

    public static ApplicationInfo install(String packageName, String label, boolean system, long installTime) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.processName = packageName;
        info.nonLocalizedLabel = label;
        // System apps get FLAG_SYSTEM alone; all other flags stay 0.
        info.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.versionName = "1.0";
        packageInfo.firstInstallTime = installTime;
        packageInfo.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        // The activity name is the package plus ".Main", so "com.example" gets "com.example.Main".
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // 3600000 ms is one hour; the first, last and last-used stamps all share this value.
        long used = System.currentTimeMillis() - 3600000L;
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                        .setFirstTimeStamp(used).setLastTimeStamp(used).setLastTimeUsed(used).build());
        return info;
    }
}
