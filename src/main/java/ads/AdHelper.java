package ads;

/**
 * Holder type of a native ad on the settings screen; no ad SDK is built in, so nothing fills it.
 */
public final class AdHelper {
}
