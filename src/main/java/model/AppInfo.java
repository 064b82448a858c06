package model;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * One app in the app's lists: its ApplicationInfo with size, install time and the list marks.
 */
public class AppInfo {
    public ApplicationInfo applicationInfo;
    public final PackageManager packageManager;
    /**
     * Bytes: storage (code + data + cache) or a process's memory, depending on the list.
     */
    public long size;
    public long installTime;
    public boolean selected;
    public boolean autoBoost;
    public boolean isAdded;

    public AppInfo(Context context, ApplicationInfo applicationInfo) {
        this.packageManager = context.getPackageManager();
        this.applicationInfo = applicationInfo;
    }

    /**
     * Looks the app up by the process name; applicationInfo stays null when no package has that
     * name.
     */
    public AppInfo(Context context, ActivityManager.RunningAppProcessInfo processInfo) {
        this.packageManager = context.getPackageManager();
        try {
            this.applicationInfo = packageManager.getApplicationInfo(processInfo.processName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            this.applicationInfo = null;
        }
    }
}
