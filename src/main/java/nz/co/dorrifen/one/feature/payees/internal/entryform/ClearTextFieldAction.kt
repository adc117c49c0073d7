/*
 * Gives a remembered click action that clears a field by sending a TextFieldValue with empty text
 * to the change callback.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

@Composable
internal fun ClearTextFieldAction(onValueChange: (TextFieldValue) -> Unit): () -> Unit = remember(onValueChange) {
    {
        onValueChange(TextFieldValue(""))
    }
}
