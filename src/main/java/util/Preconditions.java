package util;

import java.util.Objects;

public final class Preconditions {

    /**
     * Throws NullPointerException naming the argument when value is null.
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /**
     * Equality that allows nulls: two nulls are equal.
     */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
