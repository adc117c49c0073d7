/*
 * Returns a remembered lambda that hands each name text change unchanged to onTextChange, keeping
 * one instance until onTextChange changes.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

@Composable
internal fun NameValueForwarder(onTextChange: (TextFieldValue) -> Unit): Function1<TextFieldValue, Unit> {
    return remember(onTextChange) {
        { value: TextFieldValue ->
            onTextChange(value)
        }
    }
}
