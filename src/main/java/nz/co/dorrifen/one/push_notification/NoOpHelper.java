package nz.co.dorrifen.one.push_notification;

/**
 * Holds no state and has no instance members.
 */
public final class NoOpHelper {
    // Intentionally does nothing.
    public static void noOp() {}
}
