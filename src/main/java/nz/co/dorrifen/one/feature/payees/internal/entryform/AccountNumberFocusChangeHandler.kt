/*
 * Wraps the account number field's focus callback so that a loss of focus is reported only after
 * the field has gained focus at least once.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusState

@Composable
internal fun AccountNumberFocusChangeHandler(
    onFocusChange: (FocusState) -> Unit,
    hasFocusedAccountNumber: MutableState<Boolean>,
): Function1<FocusState, Unit> {
    return remember(onFocusChange) {
        { focusState: FocusState ->
            if (focusState.isFocused) {
                hasFocusedAccountNumber.value = true
            } else if (hasFocusedAccountNumber.value) {
                // A loss of focus that comes before any gain, such as Compose's first unfocused
                // report, is ignored here.
                onFocusChange(focusState)
            }
        }
    }
}
