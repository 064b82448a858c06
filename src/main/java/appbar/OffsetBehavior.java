package appbar;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout behaviour that keeps its view's top and bottom offset.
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
}
