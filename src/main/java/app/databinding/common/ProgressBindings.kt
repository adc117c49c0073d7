package app.databinding.common

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout

/**
 * Binding adapters for input layouts.
 */
object ProgressBindings {
    @JvmStatic
    fun setErrorEnabled(layout: TextInputLayout, enabled: Boolean) {
        layout.isErrorEnabled = enabled
    }

    @JvmStatic
    fun setErrorText(layout: TextInputLayout, text: String?) {
        layout.error = text
    }

    /** Tints the layout's hint and box with a colour resource; 0 leaves the theme's. */
    @JvmStatic
    fun setLayoutTint(layout: TextInputLayout, colorRes: Int) {
        if (colorRes != 0) {
            val color = ContextCompat.getColor(layout.context, colorRes)
            layout.boxStrokeColor = color
            layout.hintTextColor = ColorStateList.valueOf(color)
        }
    }
}
