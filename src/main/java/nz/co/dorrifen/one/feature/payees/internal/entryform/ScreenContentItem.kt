/*
 * Renders one lazy-list item of the payee entry form: a nickname text field, then the account
 * number as either read-only text or an editable field, then the reference details section. The
 * class is built from a PayeeEntryState and callbacks. Its LazyItemScope.invoke extension reads
 * that state during composition and sends edits, account-number blur events and reference-details
 * clicks back through those callbacks, without changing the state itself. Which account-number
 * layout appears is decided on each composition by state.isAccountNumberReadOnly. Both text fields
 * are also passed to bcTracker with their test tag, their current value and EventBusWrapper.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue

import app.payees.PayeesStringIds

import com.meltatec.android.jetpackcomposesdk.core.ComposeElementType
import com.meltatec.android.jetpackcomposesdk.core.bcTracker
import com.meltatec.android.jetpackcomposesdk.events.EventBusWrapper

import nz.co.dorrifen.one.core.composeui.components.TextField

import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Keeps nothing beyond its constructor values, so each composition of invoke shows whatever the
 * given state holds at that moment.
 */
internal class ScreenContentItem(
    private val state: PayeeEntryState,
    private val onNicknameChange: (TextFieldValue) -> Unit,
    private val onAccountNumberFocusChanged: (FocusState) -> Unit,
    private val onAccountNumberChange: (TextFieldValue) -> Unit,
    private val onReferenceDetailsClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.invoke() {
        // The plain Modifier is the shared starting point; modifiers are immutable, so each child
        // builds its own padding and sizing chain without affecting its siblings.
        val modifier = Modifier
        Column(modifier = modifier.fillMaxWidth()) {
            val tracker = ComposeElementType.TextField
            val wrapper = EventBusWrapper
            // Shows state.nicknameInput.value and hands each edit unchanged to onNicknameChange,
            // so the displayed text follows whatever the owner stores back into state.
            TextField(
                modifier = modifier
                    .padding(
                        horizontal = AppTheme.dimens.horizontalPadding,
                        vertical = AppTheme.dimens.verticalPadding,
                    )
                    .bcTracker(tracker, state.testTags.nickname, state.nicknameInput.value, wrapper)
                    .fillMaxWidth(),
                value = state.nicknameInput.value,
                label = stringResource(PayeesStringIds.nicknameLabel),
                errorMessage = state.nicknameInput.errorMessage,
                maxLength = 30,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.d(),
                    keyboardType = KeyboardType.h(),
                    imeAction = ImeAction.d(),
                ),
                onValueChange = { onNicknameChange(it) },
            )
            // This is checked on every composition, so flipping the flag swaps the editable field
            // for plain text and drops the focus flag remembered in the other branch.
            if (state.isAccountNumberReadOnly) {
                // The account number cannot be edited here, so it is shown as plain text
                Text(
                    modifier = modifier
                        .padding(
                            horizontal = AppTheme.dimens.horizontalPadding,
                            vertical = AppTheme.dimens.verticalPadding,
                        )
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.c(),
                    color = AppTheme.colors.textPrimary,
                    text = stringResource(PayeesStringIds.accountNumberLabel),
                )
                // Label, number and note share the horizontal padding, but only the label has
                // vertical padding and only the note has bottom padding, so the three lines read
                // as one tight block.
                Text(
                    modifier = modifier
                        .padding(
                            start = AppTheme.dimens.horizontalPadding,
                            end = AppTheme.dimens.horizontalPadding,
                        )
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.a(),
                    color = AppTheme.colors.textPrimary,
                    text = state.accountNumberInput.value.text,
                )
                Text(
                    modifier = modifier
                        .padding(
                            start = AppTheme.dimens.horizontalPadding,
                            end = AppTheme.dimens.horizontalPadding,
                            bottom = AppTheme.dimens.verticalPadding,
                        )
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.l().copy(fontWeight = FontWeight.d()),
                    color = AppTheme.colors.textSecondary,
                    text = stringResource(PayeesStringIds.accountNumberNote),
                )
            } else {
                // This is remembered only inside this branch, so if the account number becomes
                // read-only and then editable again, the flag starts over at false.
                var hasFocusedAccountNumberTextField by remember { mutableStateOf(false) }
                TextField(
                    modifier = modifier
                        .padding(
                            horizontal = AppTheme.dimens.horizontalPadding,
                            vertical = AppTheme.dimens.verticalPadding,
                        )
                        .fillMaxWidth()
                        .bcTracker(tracker, state.testTags.accountNumber, state.accountNumberInput.value, wrapper)
                        .onFocusChanged { focusState ->
                            // Focus changes are reported only after the field has been focused once
                            if (focusState.isFocused) {
                                // Gaining focus is never forwarded and only sets the flag. For
                                // example, focusing and then leaving the field sends one call with
                                // an unfocused FocusState, while an unfocused report before any
                                // focus sends nothing.
                                hasFocusedAccountNumberTextField = true
                            } else if (hasFocusedAccountNumberTextField) {
                                // Only unfocused states reach this callback, because focused ones
                                // are taken by the first branch.
                                onAccountNumberFocusChanged(focusState)
                            }
                        },
                    value = state.accountNumberInput.value,
                    label = stringResource(PayeesStringIds.accountNumberLabel),
                    placeholder = stringResource(PayeesStringIds.accountNumberHint),
                    errorMessage = state.accountNumberInput.errorMessage,
                    maxLength = 19,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.d(),
                        imeAction = ImeAction.b(),
                    ),
                    onValueChange = { onAccountNumberChange(it) },
                )
            }
            // This appears below either account-number layout and gets the same state, base
            // modifier and click callback.
            ReferenceDetails(state, modifier, onReferenceDetailsClick)
        }
    }
}
