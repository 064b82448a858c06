package apps;

import android.graphics.drawable.Drawable;

/**
 * A user app shown in the notification lock list.
 */
public class InstalledAppInfo {
    public final String appName;
    public final String packageName;
    public final Drawable icon;

    public InstalledAppInfo(String appName, String packageName, Drawable icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
    }
}
