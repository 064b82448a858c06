package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values handed to a view model's creator, by key.
 */
public class Extras {
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
