/*
 * Tests whether an array holds a value using equals; a null array holds nothing, and a null value
 * matches a null element.
 */
package util;

import java.util.Arrays;

/**
 * Array helpers.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static <T> boolean contains(T[] array, T value) {
        return array != null && Arrays.asList(array).contains(value);
    }
}
