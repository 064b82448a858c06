package appbar;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout behaviour that keeps its view's top and bottom offset. Touches reach g(),
 * which decides whether to intercept them, and then r().
 */
public abstract class OffsetBehavior extends CoordinatorLayout.Behavior<View> {
    public int topAndBottomOffset;

    public OffsetBehavior() {}

    /**
     * The argument is not used.
     */
    public OffsetBehavior(int i) {}

    public int getTopAndBottomOffset() {
        return topAndBottomOffset;
    }

    public abstract boolean g(CoordinatorLayout parent, View child, MotionEvent ev);

    public abstract boolean r(CoordinatorLayout parent, View child, MotionEvent ev);

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return g(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return r(parent, child, ev);
    }
}
