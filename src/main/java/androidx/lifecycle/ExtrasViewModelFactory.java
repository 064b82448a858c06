package androidx.lifecycle;

import app.viewmodel.MutableExtras;

/**
 * Makes the view model of a class from creation extras.
 */
public interface ExtrasViewModelFactory {
    AppViewModel create(Class modelClass, MutableExtras extras);
}
