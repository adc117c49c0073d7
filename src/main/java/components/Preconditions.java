package components;

/**
 * The name the hand-copied Hilt fragments use for {@link dagger.hilt.internal.Preconditions}.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkState(boolean expression, String message) {
        dagger.hilt.internal.Preconditions.checkState(expression, message);
    }
}
