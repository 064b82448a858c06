// Stand-in for the Google Mobile Ads SDK internals, which are not rebuilt: it does nothing real.
package ads;

public final class AdLogger {

    public static void log(String message) {
    }
}
