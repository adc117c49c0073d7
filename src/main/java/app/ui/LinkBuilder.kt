/*
 * Formats the text with each link's words as the format arguments. It then finds where each word
 * first appears and attaches a span that calls that link's onClick.
 */
package app.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View

/**
 * Fills a text's placeholders with the links' words and makes each of them clickable.
 */
class LinkBuilder {

    fun build(text: String, vararg links: LinkArgument): Spannable {
        val spannable = SpannableString(String.format(text, *links.map { it.text }.toTypedArray()))
        for (link in links) {
            // indexOf finds the first occurrence, so if the same words appear earlier in the text,
            // that earlier spot gets the span. Words that are not found get no span.
            val start = spannable.indexOf(link.text)
            if (start >= 0) {
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = link.onClick()
                }, start, start + link.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }
}
