package androidx.lifecycle;

import app.viewmodel.MutableExtras;

/**
 * Makes the view model of a class from creation extras.
 */
public interface p0_2 {
    o0_2 create(Class modelClass, MutableExtras extras);
}
