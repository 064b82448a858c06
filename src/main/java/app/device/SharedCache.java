/*
 * A static page count, a page index and two raw maps, shared across the process.
 */
package app.device;

import java.util.HashMap;

/**
 * Holds only static state.
 */
public abstract class SharedCache {

    public static int pageCount;

    public static int pageIndex;

    public static HashMap pageMap;

    public static HashMap nameMap;
}
