/*
 * Draws the payee name text field and ties it to the form state and callbacks. When a
 * preregistered payee is selected, the field is locked, marked auto-filled and has no length
 * limit. Otherwise, typing is capped at 20 and a clear icon is shown. Focus events go through
 * NameFocusChangeHandler and text edits through NameValueForwarder. The keyboard Next action goes
 * through PreregisteredSuggestionsImeAction, which either opens suggestions or moves focus onward.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.meltatec.android.jetpackcomposesdk.core.ComposeElementType
import com.meltatec.android.jetpackcomposesdk.core.bcTracker
import com.meltatec.android.jetpackcomposesdk.events.EventBusWrapper
import nz.co.dorrifen.one.core.composeui.components.TextFieldIcon
import nz.co.dorrifen.one.core.composeui.components.TextField as textField
import app.payees.PayeesStringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * hasFocusedNameTextField and hasSelectedKeyboardActionNextOnPreregisteredSuggestions are
 * MutableState holders owned by the caller. The helpers called here write to them, so the caller
 * sees those flags change.
 */
@Composable
private fun NameFieldItem(
    focusRequester: FocusRequester,
    state: PayeeEntryState,
    hasFocusedNameTextField: MutableState<Boolean>,
    onNameFocusChange: (FocusState) -> Unit,
    onNameChange: (TextFieldValue) -> Unit,
    onShowPreregisteredSuggestions: () -> Unit,
    focusManager: FocusManager,
    hasSelectedKeyboardActionNextOnPreregisteredSuggestions: MutableState<Boolean>
) {
    // The current name text is passed to bcTracker as additionalInformation. maxLength is null for
    // a preregistered payee, so a 25-character preregistered name gets no cap, while a name
    // entered by hand is given a 20-character limit.
    textField(
        modifier = Modifier
            .focusRequester(focusRequester)
            .padding(horizontal = AppTheme.spacing.tile, vertical = AppTheme.spacing.default)
            .fillMaxWidth()
            .bcTracker(
                elementType = ComposeElementType.TextField,
                elementId = state.testTags.nameTextField,
                additionalInformation = state.nameInput.value.text,
                EventBusWrapper,
            )
            .onFocusChanged(NameFocusChangeHandler(onNameFocusChange, hasFocusedNameTextField)),
        value = state.nameInput.value,
        placeholder = stringResource(PayeesStringIds.NAME_FIELD_PLACEHOLDER),
        hint = state.nameInput.textHint,
        maxLength = if (state.isPreregisteredPayeeSelected) null else 20,
        icon = if (state.viewMode == ViewMode.EDIT && state.isPreregisteredPayeeSelected) null
        else {
            // The icon is dropped only when a preregistered payee is shown in EDIT mode. In any
            // other view mode, a preregistered selection keeps the clear icon even though editing
            // is disabled, and the icon sends an empty value to onNameChange.
            TextFieldIcon.Clear(
                onClick = ClearTextFieldAction(onNameChange)
            )
        },
        editingEnabled = !state.isPreregisteredPayeeSelected,
        onValueChange = NameValueForwarder(onNameChange),
        isAutoFilled = state.isPreregisteredPayeeSelected,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Ascii,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = PreregisteredSuggestionsImeAction(
                state = state,
                onShowPreregisteredSuggestions = onShowPreregisteredSuggestions,
                focusManager = focusManager,
                hasSelectedKeyboardActionNextOnPreregisteredSuggestions = hasSelectedKeyboardActionNextOnPreregisteredSuggestions
            )
        )
    )
}
