package app.databinding.common

import com.google.android.material.textfield.TextInputLayout

/**
 * Binding adapters for input layouts.
 */
object ProgressBindings {
    @JvmStatic
    fun setErrorEnabled(layout: TextInputLayout, enabled: Boolean) {
        layout.isErrorEnabled = enabled
    }
}
