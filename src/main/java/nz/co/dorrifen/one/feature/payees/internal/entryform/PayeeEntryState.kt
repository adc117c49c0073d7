/*
 * Holds the payee entry form's complete UI state as one immutable value. It covers the three text
 * inputs, the reference details and their error, pre-registered payee suggestions, the dialog
 * flags, a pending navigation effect and an error dialog message. EMPTY gives a starting state
 * with blank inputs and no dialogs open. fullPayeeName and testTags are derived from viewMode, the
 * selection flag and the name input when the object is built, so each copy() call recomputes them
 * from the new values.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.collections.immutable.ImmutableList
import app.payees.list.PayeeListItemState
import payees.account.MeltaTecTrackingNames
import payees.account.ReferenceDetailsState
import payees.account.TextFieldState

internal data class PayeeEntryState(
    val viewMode: ViewMode = ViewMode.ADD,
    val isPreregisteredPayeeSelected: Boolean = false,
    val nameInput: TextFieldState,
    val nicknameInput: TextFieldState,
    val accountNumberInput: TextFieldState,
    val referenceDetailsState: ReferenceDetailsState,
    val referenceDetailsError: String? = null,
    val preregisteredPayeesSuggestions: ImmutableList<PayeeListItemState>? = null,
    val showCloseConfirmDialog: Boolean,
    val showProgressDialog: Boolean,
    val navigationEvent: PayeeEntryFormEffect?,
    val errorDialogMessage: ErrorDialogMessage? = null,
) {
    companion object {
        /**
         * Leaves viewMode at ADD with no pre-registered payee selected, so fullPayeeName is null
         * and testTags holds the add-screen tags.
         */
        val EMPTY = PayeeEntryState(
            nameInput = TextFieldState(TextFieldValue("")),
            nicknameInput = TextFieldState(TextFieldValue("")),
            accountNumberInput = TextFieldState(TextFieldValue("")),
            referenceDetailsState = ReferenceDetailsState(),
            showCloseConfirmDialog = false,
            showProgressDialog = false,
            navigationEvent = null,
        )
    }

    /**
     * The chosen pre-registered payee's name, shown with the reference details it asks for.
     */
    val fullPayeeName = nameInput.text.text.takeIf { isPreregisteredPayeeSelected }

    /**
     * The when has no else branch, so every ViewMode value needs its own tag set here.
     */
    val testTags = when (viewMode) {
        ViewMode.ADD -> MeltaTecTrackingNames(
            saveButton = "payee-add-button-save",
            nameField = "payee-add-input-payee-name",
            nicknameField = "payee-add-input-payee-nickname",
            accountNumberField = "payee-add-input-payee-account-number",
        )
        ViewMode.EDIT -> MeltaTecTrackingNames(
            saveButton = "payee-edit-button-save",
            nameField = "payee-edit-input-payee-name",
            nicknameField = "payee-edit-input-payee-nickname",
            accountNumberField = "payee-edit-input-payee-account-number",
        )
    }
}
