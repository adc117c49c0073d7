package spans

import android.text.style.StyleSpan

/**
 * Sets a part of a text in a typeface style (android.graphics.Typeface's NORMAL, BOLD, ITALIC...).
 */
class SpanPredicate(style: Int) : StyleSpan(style)
