package androidx.appcompat.widget;

/**
 * A component container: a() gives the instance it holds for a type.
 */
public interface k4_2 {
    Object a(Class type);
}
