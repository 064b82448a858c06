package runnables;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import appbar.HeaderBehavior;
import views.ViewPoster;

/**
 * One frame of a header fling: moves the header to the scroller's position and posts itself again
 * until the scroller finishes, then snaps the header. The kind argument is not used.
 */
public final class FlingRunnable implements Runnable {
    public final HeaderBehavior behavior;
    public final CoordinatorLayout parent;
    public final View child;

    public FlingRunnable(HeaderBehavior behavior, CoordinatorLayout parent, View child, int kind) {
        this.behavior = behavior;
        this.parent = parent;
        this.child = child;
    }

    @Override
    public void run() {
        if (behavior.overScroller == null) {
            return;
        }
        if (behavior.overScroller.computeScrollOffset()) {
            behavior.scrollToOffset(parent, child, behavior.overScroller.getCurrY());
            ViewPoster.postOnAnimation(child, this);
        } else {
            behavior.snapToChildIfNeeded(parent, (AppBarLayout) child);
        }
    }
}
