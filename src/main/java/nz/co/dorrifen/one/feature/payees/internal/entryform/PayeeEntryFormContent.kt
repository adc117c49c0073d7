/*
 * Hands the payee entry state and every field callback unchanged to ScreenContent, adding no logic
 * of its own.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

@Composable
private fun PayeeEntryFormContent(
    state: PayeeEntryState,
    onNameChange: (TextFieldValue) -> Unit,
    onNameFocusChange: (FocusState) -> Unit,
    onNicknameChange: (TextFieldValue) -> Unit,
    onAccountNumberChange: (TextFieldValue) -> Unit,
    onAccountNumberFocusChange: (FocusState) -> Unit,
    onShowPreregisteredSuggestions: () -> Unit,
    onNextFieldRequested: () -> Unit,
    onReferenceDetailsChange: (String) -> Unit,
) {
    // Each argument goes across by name with the same value. onReferenceDetailsChange carries a
    // plain String, while the name, nickname and account number callbacks carry TextFieldValue.
    // Any callback added to this function has to be passed on here to reach ScreenContent.
    ScreenContent(
        state = state,
        onNameChange = onNameChange,
        onNameFocusChange = onNameFocusChange,
        onNicknameChange = onNicknameChange,
        onAccountNumberChange = onAccountNumberChange,
        onAccountNumberFocusChange = onAccountNumberFocusChange,
        onShowPreregisteredSuggestions = onShowPreregisteredSuggestions,
        onNextFieldRequested = onNextFieldRequested,
        onReferenceDetailsChange = onReferenceDetailsChange,
    )
}
