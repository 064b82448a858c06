package app.callbacks;

/**
 * An action run after an ad break (see ads.AdHelper.showInterstitial).
 */
public interface ActionCallback {
    void onAction();
}
