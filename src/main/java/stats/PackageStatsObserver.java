package stats;

import android.content.pm.IPackageStatsObserver;

/**
 * The binder callback that PackageManager.getPackageSizeInfo (API 25 and lower, called by
 * reflection) reports an app's sizes to.
 */
public abstract class PackageStatsObserver extends IPackageStatsObserver.Stub {
}
