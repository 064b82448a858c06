package app.handlers;

/**
 * Holds the state of a panel child; state is a PanelState.
 */
public final class ChildHolder {
    public Object state;
}
