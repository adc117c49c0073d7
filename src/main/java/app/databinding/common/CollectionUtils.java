package app.databinding.common;

/**
 * Array and record collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The bytes of first followed by those of second. */
    public static byte[] concatBytes(byte[] first, byte[] second) {
        byte[] joined = new byte[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }
}
