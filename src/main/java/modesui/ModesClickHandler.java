/*
 * Handles the game modes screen buttons: kind 0 finishes ModesActivity, and every other kind
 * starts AddMode on top of it.
 */
package modesui;

import android.content.Intent;
import android.view.View;

import com.zalbebex.launcher.speed.gamebooster.modes.AddMode;
import com.zalbebex.launcher.speed.gamebooster.modes.ModesActivity;

/**
 * Game modes buttons: kind 0 goes back, kind 1 opens AddMode.
 */
public final class ModesClickHandler implements View.OnClickListener {
    public final ModesActivity activity;
    public final int kind;

    public ModesClickHandler(ModesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            // ModesActivity is not finished here, so it sits under AddMode and shows again when
            // AddMode closes.
            activity.startActivity(new Intent(activity, AddMode.class));
        }
    }
}
