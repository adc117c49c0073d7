package wb;

import dagger.internal.Preconditions;

/**
 * The name the hand-copied Dagger code uses for {@link Preconditions}.
 */
public final class b_2 {
    private b_2() {
    }

    public static <T> T c(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }
}
