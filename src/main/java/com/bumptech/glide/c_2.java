package com.bumptech.glide;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.callbacks.ActionCallback;

/**
 * The app's ad glue. No ad SDK is built in, so no interstitial or native ad can show: L runs the
 * action at once and B leaves the ad frame empty and hidden.
 */
public final class c_2 {

    private c_2() {
    }

    /** Runs callback where an interstitial would show first. */
    public static void L(Activity activity, ActionCallback callback) {
        callback.onAction();
    }

    /** Clears and hides the native ad frame. */
    public static void B(Activity activity, FrameLayout adFrame) {
        adFrame.removeAllViews();
        adFrame.setVisibility(View.GONE);
    }
}
