package functions;

import app.viewmodel.Extras;

/**
 * Makes a view model from the creation extras.
 */
public interface ViewModelCreator {
    Object create(Extras extras);
}
