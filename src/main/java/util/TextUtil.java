/*
 * Joins any number of strings into one by appending each, in order, to a single StringBuilder.
 */
package util;

/**
 * Text helpers.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
