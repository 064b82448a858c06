package app.viewmodel;

import androidx.lifecycle.AppViewModel;
import androidx.lifecycle.ExtrasViewModelFactory;

import util.Preconditions;

public final class ViewModelFactory implements ExtrasViewModelFactory {

    public final ViewModelInitializer[] initializers;

    public ViewModelFactory(ViewModelInitializer... initializers) {
        Preconditions.checkNotNull(initializers, "initializers");
        this.initializers = initializers;
    }


    /**
     * Every initializer is checked, so a later match whose creator returns something other than an
     * AppViewModel clears an earlier match.
     */
    @Override
    public final AppViewModel create(Class modelClass, MutableExtras extras) {
        AppViewModel viewModel = null;
        // The last initializer registered for the class wins
        for (ViewModelInitializer initializer : initializers) {
            if (Preconditions.equal(initializer.viewModelClass, modelClass)) {
                Object invokedViewModel = initializer.initializer.create(extras);
                if (invokedViewModel instanceof AppViewModel) {
                    viewModel = (AppViewModel) invokedViewModel;
                } else {
                    viewModel = null;
                }
            }
        }
        // This is thrown both when no initializer matches modelClass and when the last match
        // produced no AppViewModel.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass
                    .getName());
        } else {
            return viewModel;
        }
    }
}
