/*
 * Handles the add-games screen buttons. Every kind closes the screen; kind 1 first saves the
 * package names of the selected apps.
 */
package clicks;

import android.view.View;

import com.zalbebex.launcher.speed.gamebooster.secactivities.AddGameActivity;

import java.util.ArrayList;

import model.AppInfo;

/**
 * Add-games screen buttons: kind 0 goes back, kind 1 saves the selected packages as the "asdas"
 * list and closes.
 */
public final class AddGameClickListener implements View.OnClickListener {
    public final AddGameActivity activity;
    public final int kind;

    public AddGameClickListener(AddGameActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            // Packages are collected in appList order. With nothing selected, an empty list is
            // saved.
            ArrayList<String> packages = new ArrayList<>();
            for (Object item : activity.appList) {
                AppInfo app = (AppInfo) item;
                if (app.selected) {
                    packages.add(app.applicationInfo.packageName);
                }
            }
            // The list is written under the "asdas" key before finish runs, so it is saved by the
            // time the screen closes.
            activity.appHelper.putList("asdas", packages);
        }
        activity.finish();
    }
}
