/*
 * Chains the icon animations of the phone-boost screen. Each time an icon animation ends, run is
 * posted on appIcon1 after the activity's animInterval, and run asks the activity to animate the
 * next icon.
 */
package boost;

import android.view.animation.Animation;

import com.zalbebex.launcher.speed.gamebooster.powerboost.PhoneBoosted;

/**
 * When one app icon's animation ends, the next icon follows after the screen's animInterval.
 */
public final class AppIconAnimationListener implements Animation.AnimationListener, Runnable {
    public final PhoneBoosted activity;
    public final int kind;

    public AppIconAnimationListener(PhoneBoosted activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting on a view runs the callback on the UI thread after the delay.
        activity.appIcon1.postDelayed(this, activity.animInterval);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void run() {
        activity.animateAppIcon();
    }
}
