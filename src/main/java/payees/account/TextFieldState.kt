/*
 * Pairs a Compose text field value with optional error text.
 */
package payees.account

import androidx.compose.ui.text.input.TextFieldValue

internal data class TextFieldState(
    val text: TextFieldValue,
    val errorText: String? = null
)
