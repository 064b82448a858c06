package androidx.lifecycle;

/**
 * The project's view model.
 */
public class o0_2 extends ViewModel {
}
