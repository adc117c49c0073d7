package vb;

import dagger.hilt.internal.UnsafeCasts;

/**
 * The name the hand-copied Hilt code uses for {@link UnsafeCasts}.
 */
public final class e_2 {
    private e_2() {
    }

    public static <T> T a(Object object) {
        return UnsafeCasts.unsafeCast(object);
    }
}
