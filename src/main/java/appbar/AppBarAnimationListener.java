/*
 * Bridges a ValueAnimator to app bar styling and is called on each animation frame with a Float
 * animated value. Target and drawable are plain Objects cast by mode. The caller must pair modes 0
 * and 1 with an AppBarLayout and a MaterialShapeDrawable, and any other mode with a ChildHolder
 * whose state is a PanelState.
 */
package appbar;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

import app.handlers.ChildHolder;
import app.handlers.PanelState;

import java.util.Collections;
import java.util.Iterator;

/**
 * Animator callback with three behaviours selected by mode. 0 applies the animated value as the
 * drawable's alpha. 1 sets it as elevation on the drawable and the app bar's drawable when that has
 * the same type. Any other mode invalidates the parent of a panel's container.
 */
public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int mode;
    public final Object drawable;

    public AppBarAnimationListener(Object target, int mode, Object drawable) {
        this.mode = mode;
        this.target = target;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0: {
                int alpha;

                AppBarLayout appBarLayout = (AppBarLayout) target;
                MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) drawable;

                // Dereferences the app bar, so a null target fails with NullPointerException
                // before any drawable changes.
                appBarLayout.getClass();
                // The float is truncated toward zero, so 127.9 becomes alpha 127; setAlpha works
                // on a 0 to 255 scale.
                alpha = (int) (((Float) animator.getAnimatedValue()).floatValue());
                shapeDrawable.setAlpha(alpha);
                Iterator iterator = Collections.emptyIterator();
                while (iterator.hasNext()) {
                    iterator.next();
                    ColorStateList c = shapeDrawable.getFillColor();
                    if (c != null) {
                        throw null;
                    }
                }
                break;
            }
            case 1: {
                AppBarLayout appBarLayout = (AppBarLayout) target;
                MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) drawable;

                appBarLayout.getClass();
                float f = (Float) animator.getAnimatedValue();
                shapeDrawable.setElevation(f);
                // The status bar foreground gets the same elevation only when it is itself a
                // MaterialShapeDrawable, keeping both surfaces at one elevation.
                Drawable drawable = appBarLayout.getStatusBarForeground();
                if (drawable instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) drawable).setElevation(f);
                }
                Iterator iterator = Collections.emptyIterator();
                if (iterator.hasNext()) {
                    iterator.next();
                    throw null;
                }
                break;
            }
            default: {
                ChildHolder holder = ((ChildHolder) target);
                ((View) ((PanelState) holder.state).containerView.getParent()).invalidate();
                break;
            }
        }
    }
}
