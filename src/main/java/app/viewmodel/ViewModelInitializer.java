/*
 * Pairs a view model class with a creator; ViewModelFactory matches on viewModelClass and calls
 * the creator with the extras.
 */
package app.viewmodel;

import androidx.lifecycle.NewViewModelCreator;

import functions.ViewModelCreator;

public final class ViewModelInitializer {

    /**
     * Compared against the requested class with Preconditions.equal.
     */
    public final Class viewModelClass;

    public final ViewModelCreator initializer;

    public ViewModelInitializer(Class viewModelClass) {
        // Every instance gets NewViewModelCreator.INSTANCE as its creator, whatever
        // viewModelClass is.
        ViewModelCreator creator = NewViewModelCreator.INSTANCE;
        this.viewModelClass = viewModelClass;
        this.initializer = creator;
    }

}
