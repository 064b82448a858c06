package app.device;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static state, and the static block keeps no reference to the lists it creates.
 */
public abstract class SharedCache {

    public static int pageCount;

    public static int pageIndex;

    public static HashMap pageMap;

    public static HashMap nameMap;

    public static HashMap appCache;

    static {
        new ArrayList();
        new ArrayList();
    }
}
