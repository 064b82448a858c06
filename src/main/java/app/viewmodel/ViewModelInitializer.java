package app.viewmodel;

import androidx.lifecycle.j0_2;

import functions.ViewModelCreator;

public final class ViewModelInitializer {

    public final Class viewModelClass;

    public final ViewModelCreator initializer;

    public ViewModelInitializer(Class viewModelClass) {
        // Every instance gets j0_2.u as its creator, whatever viewModelClass is.
        ViewModelCreator creator = j0_2.u;
        this.viewModelClass = viewModelClass;
        this.initializer = creator;
    }

}
