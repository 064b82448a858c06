package androidx.lifecycle;

/**
 * The project's view model.
 */
public class AppViewModel extends ViewModel {
}
