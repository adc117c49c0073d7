package app.databinding.common;

/**
 * Text pattern checks.
 */
public final class RegexUtils {

    private RegexUtils() {
    }

    /**
     * Letters, digits and spaces only.
     */
    public static boolean matchesAlphanumeric(String text) {
        return text != null && text.matches("[\\p{L}\\p{N} ]*");
    }
}
