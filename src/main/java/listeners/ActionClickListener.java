/*
 * Handles the two auto-boost buttons. For kind 1 it gathers the package names of apps marked
 * autoBoost and stores them under "autoboost"; both kinds then close the screen.
 */
package listeners;

import android.view.View;

import com.zalbebex.launcher.speed.gamebooster.autoboost.AutoBoostActivity;

import java.util.ArrayList;

import model.AppInfo;

/**
 * Auto-boost screen buttons: kind 0 goes back, kind 1 saves the marked packages as the
 * "autoboost" list and closes.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final AutoBoostActivity activity;
    public final int kind;

    public ActionClickListener(AutoBoostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 1 saves; any other kind just falls through to finish.
        if (kind == 1) {
            ArrayList<String> packages = new ArrayList<>();
            for (AppInfo app : activity.appItems) {
                if (app.autoBoost) {
                    packages.add(app.applicationInfo.packageName);
                }
            }
            // Replaces the whole stored list, in appItems order. If no app is marked, an empty
            // list is stored.
            activity.appPrefs.putList("autoboost", packages);
        }
        activity.finish();
    }
}
