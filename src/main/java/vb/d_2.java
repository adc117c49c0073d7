package vb;

import dagger.hilt.internal.Preconditions;

/**
 * The name the hand-copied Hilt code uses for {@link Preconditions}.
 */
public final class d_2 {
    private d_2() {
    }

    public static void d(boolean expression, String message, Object... args) {
        Preconditions.checkState(expression, message, args);
    }
}
