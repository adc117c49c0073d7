/*
 * Compares two objects with equals, so two nulls are equal and a single null is unequal.
 */
package utils;

import java.util.Objects;

/**
 * Null-safe object comparison.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equals(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
