package spans

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat

/**
 * A tappable link in a text, drawn in the given colour resource; subclasses say where it leads.
 */
abstract class LinkClickableSpan(private val context: Context, private val textColor: Int) : ClickableSpan() {

    override fun updateDrawState(tp: TextPaint) {
        super.updateDrawState(tp)
        tp.color = ContextCompat.getColor(context, textColor)
    }
}
