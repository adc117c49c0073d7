/*
 * Display state for one input field: its value, label, optional hint and error, and visibility.
 */
package payee.reference

import androidx.compose.ui.text.input.TextFieldValue

data class TextFieldState(
    val text: TextFieldValue,
    val label: String,
    val hint: String? = null,
    val shouldShow: Boolean = true,
    val errorText: String? = null,
)
