package app.viewmodel;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.p0_2;

import util.Preconditions;

public final class ViewModelFactory implements p0_2 {

    public final ViewModelInitializer[] initializers;

    public ViewModelFactory(ViewModelInitializer... initializers) {
        Preconditions.checkNotNull(initializers, "initializers");
        this.initializers = initializers;
    }


    /**
     * Every initializer is checked, so a later match whose creator returns something other than an
     * o0_2 clears an earlier match.
     */
    @Override
    public final o0_2 create(Class modelClass, MutableExtras extras) {
        o0_2 viewModel = null;
        // The last initializer registered for the class wins
        for (ViewModelInitializer initializer : initializers) {
            if (Preconditions.equal(initializer.viewModelClass, modelClass)) {
                Object invokedViewModel = initializer.initializer.create(extras);
                if (invokedViewModel instanceof o0_2) {
                    viewModel = (o0_2) invokedViewModel;
                } else {
                    viewModel = null;
                }
            }
        }
        // This is thrown both when no initializer matches modelClass and when the last match
        // produced no o0_2.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass
                    .getName());
        } else {
            return viewModel;
        }
    }
}
