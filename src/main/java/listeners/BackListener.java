/*
 * Finishes the given activity on any click; kind is stored but never checked, so every kind closes
 * the screen.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Kind 0 closes the screen.
 */
public final class BackListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public BackListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
