/*
 * Copies all entries from the given Extras' map into its own map when constructed.
 */
package app.viewmodel;

import util.Preconditions;

public final class MutableExtras extends Extras {

    public MutableExtras(Extras initialExtras) {
        Preconditions.checkNotNull(initialExtras, "initialExtras");
        map.putAll(initialExtras.map);
    }

}
