/*
 * Wraps the name field's focus callback so that a loss of focus reaches the caller only after a
 * caller-owned flag records a first gain of focus.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusState

@Composable
internal fun NameFocusChangeHandler(
    onFocusChange: (FocusState) -> Unit,
    hasFocusedNameTextField: MutableState<Boolean>
): Function1<FocusState, Unit> {
    // Keyed on both the flag holder and the callback, so passing a new state object also rebuilds
    // the lambda.
    return remember(hasFocusedNameTextField, onFocusChange) {
        { focusState: FocusState ->
            if (focusState.isFocused) {
                hasFocusedNameTextField.value = true
            } else if (hasFocusedNameTextField.value) {
                onFocusChange(focusState)
            }
        }
    }
}
