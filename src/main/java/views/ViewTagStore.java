package views;

import java.util.WeakHashMap;

public final class ViewTagStore {

    /**
     * Data kept per view; an entry goes once its view is no longer used.
     */
    public static final WeakHashMap viewMap = new WeakHashMap();
}
