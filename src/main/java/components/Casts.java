package components;

import dagger.hilt.internal.UnsafeCasts;

/**
 * The name the hand-copied Hilt fragments use for {@link UnsafeCasts}.
 */
public final class Casts {
    private Casts() {
    }

    public static <T> T cast(Object object) {
        return UnsafeCasts.unsafeCast(object);
    }
}
