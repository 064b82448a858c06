package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.callbacks.ActionCallback;

/**
 * The app's ad glue. No ad SDK is built in, so no interstitial or native ad can show:
 * showInterstitial runs the action at once and showNativeAd leaves the ad frame empty and hidden.
 */
public final class AdHelper {

    private AdHelper() {
    }

    /** Runs callback where an interstitial would show first. */
    public static void showInterstitial(Activity activity, ActionCallback callback) {
        callback.onAction();
    }

    /** Clears and hides the native ad frame. */
    public static void showNativeAd(Activity activity, FrameLayout adFrame) {
        adFrame.removeAllViews();
        adFrame.setVisibility(View.GONE);
    }
}
