/*
 * Lays out a single-line text label and an icon label, drawn with the icon typeface, side by side
 * in a horizontal LinearLayout. Callers set icon, text and alignment, then call
 * addAndConstraintTextViews to rebuild the children; changing alignment alone does not reorder
 * views already added.
 */
package com.torradex.actioncards.renderer.components.helpers

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torradex.actioncards.renderer.lib.DimensionsHelper
import com.torradex.actioncards.renderer.lib.icons.IconManager
import com.torradex.actioncards.renderer.theme.ButtonIconAlignment

/**
 * A LinearLayout container that contains [textView] and [iconTextView] labels
 */
class AacIconAndTextView(context: Context): LinearLayout(context) {
  var alignment = ButtonIconAlignment.left
  var textView: TextView
  var iconTextView: TextView

  var icon: String
    get() = iconTextView.text.toString()
    set(value) {
      iconTextView.text = value
    }

  var text: String
    get() = textView.text.toString()
    set(value) {
      textView.text = value
    }

  private val dimensionsHelper: DimensionsHelper by lazy {
    val displayMetrics = context.resources.displayMetrics
    DimensionsHelper(displayMetrics)
  }

  init {
    id = generateViewId()

    val iconTypeface = IconManager.getHelper().getIconTypeface(context)

    textView = TextView(context).apply {
      id = generateViewId()
      setLines(1)
      // Long text is cut off with an ellipsis at the end instead of wrapping to more lines.
      ellipsize = TextUtils.TruncateAt.END
    }

    iconTextView = TextView(context).apply {
      id = generateViewId()
      setLines(1)
      typeface = iconTypeface
      gravity = Gravity.CENTER_HORIZONTAL
    }
  }

  /**
   * Removing all children first lets this run again without adding the same views twice. An empty
   * icon leaves only the text; otherwise a 10 dp gap, converted to pixels, goes on the icon's side
   * facing the text: a right margin when the icon comes first, a left margin when any other
   * alignment puts it after the text.
   */
  fun addAndConstraintTextViews() {
    removeAllViews()
    if (icon.isNotEmpty()) {
      val setting = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

      when (alignment) {
        ButtonIconAlignment.left -> {
          addView(iconTextView)
          addView(textView)

          setting.setMargins(0, 0, dimensionsHelper.px(10f), 0)
        }
        else -> {
          addView(textView)
          addView(iconTextView)

          setting.setMargins(dimensionsHelper.px(10f), 0, 0,0)
        }
      }

      iconTextView.layoutParams = setting
    } else {
      addView(textView)
    }
  }
}
