package androidx.lifecycle;

import app.viewmodel.Extras;
import functions.ViewModelCreator;

/**
 * The view model creator that u holds: each call makes a new o0_2, whatever the extras.
 */
public final class j0_2 implements ViewModelCreator {
    public static final ViewModelCreator u = new j0_2();

    @Override
    public Object create(Extras extras) {
        return new o0_2();
    }
}
