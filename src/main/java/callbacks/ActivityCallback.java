/*
 * Used as an ad-break action: onAction finishes the activity given to the constructor.
 */
package callbacks;

import android.app.Activity;

import app.callbacks.ActionCallback;

/**
 * Kind 1 closes the given screen.
 */
public final class ActivityCallback implements ActionCallback {
    public final int kind;
    public final Activity activity;

    public ActivityCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.finish();
    }
}
