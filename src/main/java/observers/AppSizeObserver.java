package observers;

import android.content.pm.PackageStats;
import android.os.Handler;
import android.os.Looper;

import app.boost.BoostFragment;

import com.zalbebex.launcher.speed.gamebooster.autoboost.AutoBoostActivity;
import com.zalbebex.launcher.speed.gamebooster.secactivities.AddGameActivity;

import model.AppInfo;

import stats.PackageStatsObserver;

/**
 * Sets an app's size (cache + data + code) when getPackageSizeInfo reports it, then refreshes the
 * host's list: kind 0 AutoBoostActivity, 1 BoostFragment, 2 AddGameActivity.
 */
public final class AppSizeObserver extends PackageStatsObserver implements Runnable {
    public final Object host;
    public final AppInfo appInfo;
    public final int kind;

    public AppSizeObserver(Object host, AppInfo appInfo, int kind) {
        this.host = host;
        this.appInfo = appInfo;
        this.kind = kind;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        if (succeeded) {
            appInfo.size = stats.cacheSize + stats.dataSize + stats.codeSize;
            // The report arrives on a binder thread; the list is refreshed on the main thread.
            new Handler(Looper.getMainLooper()).post(this);
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((AutoBoostActivity) host).appAdapter.notifyDataSetChanged();
                break;
            case 1:
                ((BoostFragment) host).appAdapter.notifyDataSetChanged();
                break;
            default:
                ((AddGameActivity) host).adapter.notifyDataSetChanged();
                break;
        }
    }
}
