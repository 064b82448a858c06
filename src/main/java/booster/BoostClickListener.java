/*
 * Handles the phone-boost buttons. Kind 0 closes the screen. Any other kind stores the scan list
 * in a static field and opens the result screen.
 */
package booster;

import android.content.Intent;
import android.view.View;

import com.zalbebex.launcher.speed.gamebooster.MainActivityBottomNav;
import com.zalbebex.launcher.speed.gamebooster.powerboost.PhoneBoostActivity;
import com.zalbebex.launcher.speed.gamebooster.powerboost.PhoneBoosted;

/**
 * Phone boost buttons: kind 0 goes back; kind 1 hands the scanned list to
 * MainActivityBottomNav.allApps and opens PhoneBoosted.
 */
public final class BoostClickListener implements View.OnClickListener {
    public final PhoneBoostActivity activity;
    public final int kind;

    public BoostClickListener(PhoneBoostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // This assignment shares the same list object with the next screen rather than a copy. It
        // runs before startActivity, so the list is already in place when the new screen is
        // created.
        MainActivityBottomNav.allApps = activity.runningProcesses.items;
        activity.startActivity(new Intent(activity, PhoneBoosted.class));
    }
}
