package androidx.lifecycle;

import app.viewmodel.Extras;
import functions.ViewModelCreator;

/**
 * The view model creator that INSTANCE holds: each call makes a new AppViewModel, whatever the extras.
 */
public final class NewViewModelCreator implements ViewModelCreator {
    public static final ViewModelCreator INSTANCE = new NewViewModelCreator();

    @Override
    public Object create(Extras extras) {
        return new AppViewModel();
    }
}
