package app.handlers;

/**
 * Told to refresh when a watched broadcast arrives.
 */
public interface ModeObserver {
    void refresh();
}
