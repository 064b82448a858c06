package app.boost;

import android.animation.AnimatorListenerAdapter;

/**
 * Lifecycle listener of the boost scan's two progress animators (kind 0 and 1); the scan needs
 * nothing from their start or end.
 */
public final class ScanAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;

    public ScanAnimatorListener(int kind) {
        this.kind = kind;
    }
}
