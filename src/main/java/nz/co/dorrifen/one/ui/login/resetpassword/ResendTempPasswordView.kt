/*
 * A clickable horizontal row that inflates its layout into itself and takes its label text from a
 * styleable attribute.
 */
package nz.co.dorrifen.one.ui.login.resetpassword

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.StyleableRes
import app.resources.ViewIds

class ResendTempPasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        View.inflate(context, LayoutIds.viewResendTempPassword, this)
        orientation = HORIZONTAL
        isClickable = true
        val value = TypedValue()
        // Resolves the theme's selectable background to a resource id so the row shows press
        // feedback.
        this.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        setBackgroundResource(value.resourceId)
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableRes.ResendTempPasswordView, defStyle, 0)
        try {
            val callExistingCustomers = findViewById<TextView>(ViewIds.resendText)!!
            // getString returns null when the attribute is not set, which leaves the label empty.
            callExistingCustomers.text = typedArray.getString(StyleableRes.ResendTempPasswordView_text)
        } finally {
            // In finally so the TypedArray is recycled even if the label lookup throws.
            typedArray.recycle()
        }
    }
}
