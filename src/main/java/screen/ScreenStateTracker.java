package screen;

/**
 * Whether the user has unlocked the screen since it last went off.
 */
public final class ScreenStateTracker {
    public boolean unlocked;
}
