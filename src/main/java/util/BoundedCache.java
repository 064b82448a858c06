package util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small least-recently-used cache: once it holds more than maxSize entries, the entry used
 * longest ago is dropped.
 */
public final class BoundedCache extends LinkedHashMap<Object, Object> {
    public final int maxSize;

    public BoundedCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
