package androidx.activity.result;

/**
 * Small string helpers the project's classes share.
 */
public final class c_2 {

    private c_2() {
    }

    /** Joins two strings. */
    public static String r(String first, String second) {
        return first + second;
    }

    /** A new builder holding text. */
    public static StringBuilder s(String text) {
        return new StringBuilder(text);
    }

    /** Only reached just before a library copy's `throw null`; it does nothing itself. */
    public static void y(Object value) {
    }
}
