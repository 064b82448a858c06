/*
 * Reacts only to an animation starting. When Splash's logo animation begins, it plays the like
 * burst on Splash's likeAnimationView; the end and repeat callbacks do nothing.
 */
package animations;

import android.view.animation.Animation;

import com.zalbebex.launcher.speed.gamebooster.Splash;

/**
 * Splash's logo animation listener: the burst plays as the logo starts to grow.
 */
public final class AnimationCallback implements Animation.AnimationListener {
    public final Splash splash;
    public final int kind;

    public AnimationCallback(Splash splash, int kind) {
        this.splash = splash;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        splash.likeAnimationView.likeAnimation();
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
