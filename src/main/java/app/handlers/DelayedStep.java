/*
 * Runs one delayed step for a screen chosen by kind. The target object is cast to the screen type
 * that kind expects. The two icon slideshows advance a counter held on their activity, repost this
 * same runnable every STEP_DELAY, and finish the activity once the counter reaches the size of its
 * icon list.
 */
package app.handlers;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import app.boost.BoostFragment;

import com.zalbebex.launcher.speed.gamebooster.MainActivityBottomNav;
import com.zalbebex.launcher.speed.gamebooster.Splash;
import com.zalbebex.launcher.speed.gamebooster.autoboost.AutoBoostAnimationActivity;
import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.BlockActivity;
import com.zalbebex.launcher.speed.gamebooster.splashpager.SplashPagerActivity;

/**
 * Delayed steps of several screens, chosen by kind: 14 ends the splash, 15 and 18 show the next
 * cached icon of AutoBoostAnimationActivity and BlockActivity (and close them after the last),
 * 16 refreshes BoostFragment's memory figure.
 */
public final class DelayedStep implements Runnable {
    /**
     * Gap between icons in milliseconds. With three icons they show at 0, 2 and 4 seconds after
     * the first run, and the screen closes at 6 seconds.
     */
    public static final long STEP_DELAY = 2000;
    public final int kind;
    public final Object target;

    public DelayedStep(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14: {
                // The intro shows until it has been completed once.
                Splash splash = (Splash) target;
                Class next = splash.tracker.isCompleted() ? MainActivityBottomNav.class : SplashPagerActivity.class;
                splash.startActivity(new Intent(splash, next));
                splash.finish();
                break;
            }
            case 15: {
                AutoBoostAnimationActivity activity = (AutoBoostAnimationActivity) target;
                // The counter lives on the activity, so each repost continues from where the last
                // one stopped. An empty list finishes at once.
                if (activity.boostStage < activity.drawables.size()) {
                    activity.notiImage.setImageDrawable((Drawable) activity.drawables.get(activity.boostStage));
                    activity.boostStage++;
                    new Handler().postDelayed(this, STEP_DELAY);
                } else {
                    activity.finish();
                }
                break;
            }
            case 16:
                ((BoostFragment) target).updateMemoryInfo();
                break;
            // Kind 18 and any other value not matched above land here, with the target taken as a
            // BlockActivity.
            default: {
                BlockActivity activity = (BlockActivity) target;
                if (activity.currentStep < activity.iconList.size()) {
                    activity.notiImageView.setImageDrawable((Drawable) activity.iconList.get(activity.currentStep));
                    activity.currentStep++;
                    new Handler().postDelayed(this, STEP_DELAY);
                } else {
                    activity.finish();
                }
                break;
            }
        }
    }
}
