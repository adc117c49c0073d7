package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.ui.text.input.TextFieldValue
import app.collections.immutable.ImmutableList
import app.payees.list.PayeeListItemState
import payees.account.MeltaTecTrackingNames
import payees.account.ReferenceDetailsState
import payees.account.TextFieldState

/**
 * Body properties such as testTags are outside the constructor, so they take no part in equals,
 * hashCode, copy arguments or toString.
 */
internal data class ViewState(
    val viewMode: ViewMode = ViewMode.ADD,
    val isPreregisteredPayeeSelected: Boolean = false,
    val name: TextFieldState,
    val nickname: TextFieldState,
    val accountNumber: TextFieldState,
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
         * Starting state: ADD mode, empty text fields, no dialogs and no pending navigation event.
         */
        val EMPTY = ViewState(
            name = TextFieldState(TextFieldValue("")),
            nickname = TextFieldState(TextFieldValue("")),
            accountNumber = TextFieldState(TextFieldValue("")),
            referenceDetailsState = ReferenceDetailsState(),
            showCloseConfirmDialog = false,
            showProgressDialog = false,
            navigationEvent = null,
        )
    }

    /**
     * Computed once per instance from viewMode, so a copy with another mode gets the matching tag
     * set.
     */
    val testTags = when (viewMode) {
        ViewMode.ADD -> MeltaTecTrackingNames(
            payeeEntryFormPayeesSave = "payee-add-button-save",
            payeeEntryFormPayeesPayeeName = "payee-add-input-payee-name",
            payeeEntryFormPayeesNickname = "payee-add-input-payee-nickname",
            payeeEntryFormPayeesAccountNumber = "payee-add-input-payee-account-number",
        )
        // Same four keys as ADD, with "edit" in place of "add" in each tag.
        ViewMode.EDIT -> MeltaTecTrackingNames(
            payeeEntryFormPayeesSave = "payee-edit-button-save",
            payeeEntryFormPayeesPayeeName = "payee-edit-input-payee-name",
            payeeEntryFormPayeesNickname = "payee-edit-input-payee-nickname",
            payeeEntryFormPayeesAccountNumber = "payee-edit-input-payee-account-number",
        )
    }
}
