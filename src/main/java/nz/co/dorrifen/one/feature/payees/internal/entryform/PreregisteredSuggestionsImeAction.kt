/*
 * Builds the Next keyboard action for the name field. When there are no suggestions it moves focus
 * to the next field; otherwise it opens the suggestions and sets a caller-owned flag.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

@Composable
internal fun PreregisteredSuggestionsImeAction(
    state: PayeeEntryState,
    onShowPreregisteredSuggestions: () -> Unit,
    focusManager: FocusManager,
    hasSelectedKeyboardActionNextOnPreregisteredSuggestions: MutableState<Boolean>,
): Function1<KeyboardActionScope, Unit> = { keyboardActionScope ->
    if (state.preregisteredPayeesSuggestions.isNullOrEmpty()) {
        // A null suggestion list and an empty one are handled the same way.
        focusManager.moveFocus(androidx.compose.ui.focus.FocusDirection.Next)
    } else {
        onShowPreregisteredSuggestions()
        hasSelectedKeyboardActionNextOnPreregisteredSuggestions.value = true
    }
}
