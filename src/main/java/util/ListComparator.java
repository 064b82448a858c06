package util;

import java.util.Comparator;

import model.AppInfo;

/**
 * Orders AppInfo lists: kind 0 by app name (case ignored), 1 newest install first, any other kind
 * (4, the boost lists) largest size first.
 */
public final class ListComparator implements Comparator<AppInfo> {
    public final int kind;

    public ListComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(AppInfo first, AppInfo second) {
        switch (kind) {
            case 0:
                return first.applicationInfo.loadLabel(first.packageManager).toString()
                        .compareToIgnoreCase(second.applicationInfo.loadLabel(second.packageManager).toString());
            case 1:
                return Long.compare(second.installTime, first.installTime);
            default:
                return Long.compare(second.size, first.size);
        }
    }
}
