package views;

import android.view.View;

public final class ViewPoster {

    /**
     * Runs action on the next animation frame of view.
     */
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
