package app.callbacks;

/**
 * An action run after an ad break (see com.bumptech.glide.c_2.L).
 */
public interface ActionCallback {
    void onAction();
}
