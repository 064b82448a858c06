/*
 * Goes over every installed application the package manager reports. It keeps those that have a
 * launch intent and are not this package, and returns them in the order reported.
 */
package apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Lists the installed apps a user can launch, this app left out.
 */
public final class InstalledAppsLoader {
    public final Context context;
    public final int kind;
    public final int flags;

    public InstalledAppsLoader(Context context, int kind, int flags) {
        this.context = context;
        this.kind = kind;
        this.flags = flags;
    }

    public final ArrayList<ApplicationInfo> load() {
        PackageManager packageManager = context.getPackageManager();
        ArrayList<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            // Apps without a launch intent, such as background services, are left out because the
            // user could not open them.
            if (!info.packageName.equals(context.getPackageName())
                    && packageManager.getLaunchIntentForPackage(info.packageName) != null) {
                apps.add(info);
            }
        }
        return apps;
    }
}
