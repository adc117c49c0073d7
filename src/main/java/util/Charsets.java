package util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Text helpers: the UTF-8 charset and its bytes, emptiness checks, joining and styling.
 */
public class Charsets {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    protected Charsets() {
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(UTF_8);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean hasText(CharSequence text) {
        return isNotBlank(text);
    }

    public static boolean equal(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /**
     * Joins the parts with the separator, leaving out null parts when skipNull is set and empty
     * ones when skipEmpty is set.
     */
    public static String join(CharSequence separator, boolean skipNull, boolean skipEmpty, CharSequence... parts) {
        StringBuilder builder = new StringBuilder();
        for (CharSequence part : parts) {
            if ((part == null && skipNull) || (part != null && part.length() == 0 && skipEmpty)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Applies the style to every occurrence of the pattern in the text. With clear set, spans of
     * the same style class already on the text are removed first.
     */
    public static CharSequence styleText(CharSequence text, String pattern, boolean clear, CharacterStyle style) {
        if (text == null) {
            return null;
        }
        SpannableString spannable = new SpannableString(text);
        if (clear) {
            for (Object span : spannable.getSpans(0, spannable.length(), style.getClass())) {
                spannable.removeSpan(span);
            }
        }
        if (!isEmpty(pattern)) {
            String plain = text.toString();
            int start = plain.indexOf(pattern);
            while (start >= 0) {
                spannable.setSpan(CharacterStyle.wrap(style), start, start + pattern.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = plain.indexOf(pattern, start + pattern.length());
            }
        }
        return spannable;
    }
}
