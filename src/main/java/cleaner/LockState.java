package cleaner;

/**
 * Shared lock state of the notification cleaner.
 */
public final class LockState {
    public static int value;

    private LockState() {
    }
}
