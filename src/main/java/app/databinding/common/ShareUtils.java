package app.databinding.common;

/**
 * Short forms of names for small badges.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /** The first letters of the name's first two words, upper case, e.g. "Everyday Account" gives "EA". */
    public static String getInitials(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder initials = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty() && initials.length() < 2) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return initials.toString();
    }
}
