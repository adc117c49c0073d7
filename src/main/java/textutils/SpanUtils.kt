package textutils

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

/**
 * Marks the first occurrence of a part of a text with a span.
 */
object SpanUtils {

    /**
     * Returns the text as a Spannable (the same one when it already is) with the span over [part], if found.
     */
    @JvmStatic
    fun applySpan(text: CharSequence, part: String, ignoreCase: Boolean, span: Any): Spannable {
        val spannable = text as? Spannable ?: SpannableString(text)
        val start = spannable.toString().indexOf(part, ignoreCase = ignoreCase)
        if (start >= 0) {
            spannable.setSpan(span, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
