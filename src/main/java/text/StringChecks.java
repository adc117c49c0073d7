package text;

import util.StringUtils;

/**
 * String checks under the name WebViewFragment uses; {@link util.StringUtils} does the work.
 */
public final class StringChecks {

    private StringChecks() {
    }

    /**
     * True for a value with text in it: not null, empty or whitespace only.
     */
    public static boolean isValid(String text) {
        return !StringUtils.isBlank(text);
    }
}
