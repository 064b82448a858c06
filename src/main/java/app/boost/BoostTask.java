package app.boost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import app.device.SharedCache;

import com.zalbebex.launcher.speed.gamebooster.autoboost.AutoBoostAnimationActivity;
import com.zalbebex.launcher.speed.gamebooster.powerboost.EndPhoneBoostAnimationActivity;
import com.zalbebex.launcher.speed.gamebooster.powerboost.PhoneBoosted;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.AppInfo;

import storage.AppUsageHelper;

/**
 * Kills the background processes of the selected apps. Kind 1 (Boost page) caches their icons by
 * package for AutoBoostAnimationActivity and opens it; kind 0 (PhoneBoosted) stores the boost
 * time under "time_phoneboost" and opens EndPhoneBoostAnimationActivity once the icons have
 * shown.
 */
public final class BoostTask extends AsyncTask<Void, Void, Integer> implements Runnable {
    public final int kind;
    public final Object host;
    public final ArrayList apps;
    public final Context context;

    public BoostTask(BoostFragment fragment, ArrayList apps) {
        this.kind = 1;
        this.host = fragment;
        this.apps = apps;
        this.context = fragment.getActivity();
    }

    public BoostTask(PhoneBoosted activity, int kind) {
        this.kind = kind;
        this.host = activity;
        this.apps = activity.appInfos;
        this.context = activity;
    }

    @Override
    public final Integer doInBackground(Void... params) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Keyed by package, so an app listed twice is boosted and shown once.
        LinkedHashMap icons = new LinkedHashMap();
        for (Object item : apps) {
            AppInfo app = (AppInfo) item;
            if (app.selected && app.applicationInfo != null) {
                activityManager.killBackgroundProcesses(app.applicationInfo.packageName);
                icons.put(app.applicationInfo.packageName, app.applicationInfo.loadIcon(app.packageManager));
            }
        }
        if (kind == 1) {
            SharedCache.nameMap = icons;
            SharedCache.pageIndex = icons.size();
        }
        return icons.size();
    }

    @Override
    public final void onPostExecute(Integer boosted) {
        if (kind == 1) {
            // The animation screen needs at least one icon to show.
            if (boosted > 0) {
                context.startActivity(new Intent(context, AutoBoostAnimationActivity.class));
            }
            return;
        }
        PhoneBoosted activity = (PhoneBoosted) host;
        new AppUsageHelper(activity).prefs.edit().putLong("time_phoneboost", System.currentTimeMillis()).apply();
        new Handler().postDelayed(this, (long) boosted * activity.animInterval);
    }

    /**
     * Opens the end screen of a phone boost.
     */
    @Override
    public final void run() {
        PhoneBoosted activity = (PhoneBoosted) host;
        activity.startActivity(new Intent(activity, EndPhoneBoostAnimationActivity.class));
        activity.finish();
    }
}
