package textutil;

import android.util.Patterns;

/**
 * Checks on text the app is given.
 */
public final class TextChecks {

    private TextChecks() {
    }

    /**
     * True for a web address that can be opened.
     */
    public static boolean isValidLink(String link) {
        return link != null && Patterns.WEB_URL.matcher(link).matches();
    }
}
