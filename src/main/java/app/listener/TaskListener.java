package app.listener;

/**
 * Listener type that tasks implement; it declares no method.
 */
public interface TaskListener {
}
