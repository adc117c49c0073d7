/*
 * Clickable horizontal row that inflates its own layout and fills its label and number from XML
 * attributes. The number lives only in the phoneNumberText TextView. Reads and writes of
 * phoneNumber go straight to that view.
 */
package nz.co.dorrifen.one.ui.common.callUs

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import app.resources.LayoutIds
import app.resources.StyleableRes
import app.resources.ViewIds

class CallUsPhoneNumberView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Returns the displayed text, so a missing attribute reads back as an empty string.
     */
    var phoneNumber: String
        get() = findViewById<TextView>(ViewIds.phoneNumberText)!!.text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.phoneNumberText)!!.text = value
        }

    init {
        inflate(context, LayoutIds.callUsPhoneNumber, this)
        orientation = HORIZONTAL
        isClickable = true
        val outValue = TypedValue()
        // Resolves the theme's touch-feedback drawable so taps show a ripple or highlight.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
        context.theme.obtainStyledAttributes(attributeSet, StyleableRes.CallUsPhoneNumberView, defStyleAttr, 0).run {
            try {
                // Null when the attribute is absent, which leaves the TextView empty.
                val phoneNumber: String? = getString(StyleableRes.CallUsPhoneNumberView_phoneNumber)
                findViewById<TextView>(ViewIds.phoneNumberText)!!.text = phoneNumber
                findViewById<TextView>(ViewIds.labelText)!!.text = getString(StyleableRes.CallUsPhoneNumberView_label)
            } finally {
                // Recycling in finally frees the TypedArray even if a lookup throws.
                recycle()
            }
        }
    }
}
