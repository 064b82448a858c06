/*
 * Holds items in a growable ArrayList that starts empty.
 */
package app.viewmodel;

import java.util.ArrayList;
import java.util.List;

public final class ExtrasList {

    public final List<Object> items = new ArrayList<>();

    public ExtrasList(int capacity) {
    }
}
