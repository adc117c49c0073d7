/*
 * Runs a Compose form for adding a new payee or editing an existing one, keeping all screen state
 * in one MutableStateFlow that the UI reads through stateFlow and changes only through the public
 * handlers. initialise must be called first: it sets the analytics page name and either loads the
 * payee to edit or applies reference details passed in through a SavedStateHandle. In add mode,
 * typing a name searches preregistered payees in a coroutine, and picking one fills the name,
 * account number and reference requirements that later gate validation. Account numbers are
 * reformatted as typed and checked on blur. Saving formats the number, validates every field,
 * calls the interactor to add or edit, and maps the returned code to an optional error dialog.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import analytics.AnalyticsEvent as AnalyticsEvent2
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.content.res.Resources
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import payees.account.ReferenceDetailsState
import payees.account.TextFieldState
import form.accountBody
import form.formatted
import form.isBlankAccount
import form.isCursorAtEnd
import form.isDashDeletion
import form.isIrdAccount
import form.isValidAccountNumber
import form.matchesReference
import form.padSuffix
import form.toAccountInput
import form.toReferenceRequirements
import payees.account.toPayeeRequest
import payees.account.toPayeeUpdateRequest
import payees.account.toReferenceDetails
import payees.account.toReferenceDetailsState
import nz.co.dorrifen.one.data.payees.domain.AddPayeeResult
import nz.co.dorrifen.one.data.payees.domain.EditPayeeResult
import nz.co.dorrifen.one.data.payees.domain.Payee
import nz.co.dorrifen.one.data.payees.domain.PayeeDetail
import nz.co.dorrifen.one.data.payees.domain.PayeesInteractor
import nz.co.dorrifen.one.data.payees.domain.PreregisteredPayeeListResult
import nz.co.dorrifen.one.data.payees.domain.ValidateAccountResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.data.payees.domain.PayeeType
import payee.reference.ReferenceDetails
import payee.reference.isReferenceDetailsEmpty
import app.payees.PayeesStringIds
import app.payees.list.toPreregisteredListItems

/**
 * Resources turns each ValidationError.messageRes and each error-dialog id into text, so the state
 * holds resolved strings rather than resource ids.
 */
internal class PayeeEntryFormViewModel(
    private val resources: Resources,
    private val payeesInteractor: PayeesInteractor,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    /**
     * Sealed hierarchy of form errors. showFormErrors branches on the subtype to decide whether an
     * error shows under a field, in the reference area, or as a dialog.
     */
    sealed interface ValidationError {
        val messageRes: Int

        sealed interface NameError : ValidationError {
            object NameRequired : NameError {
                override val messageRes = PayeesStringIds.nameRequired
            }
        }

        /**
         * Only validateReference raises this, when a selected preregistered payee's reference
         * requirements are not met. It is shown as referenceDetailsError, not on the nickname
         * field.
         */
        sealed interface NicknameError : ValidationError {
            object NicknameDuplicate : NicknameError {
                override val messageRes = PayeesStringIds.referenceInvalid
            }
        }

        sealed interface AccountNumberError : ValidationError {
            object AccountNumberEmpty : AccountNumberError {
                override val messageRes = PayeesStringIds.accountNumberRequired
            }

            object AccountNumberInvalid : AccountNumberError {
                override val messageRes = PayeesStringIds.accountNumberInvalid
            }

            /**
             * Shown as a dialog rather than inline text. clearAccountNumber checks for this object
             * to empty the account field when that dialog is dismissed.
             */
            object AccountNumberIrd : AccountNumberError {
                override val messageRes = PayeesStringIds.irdAccountMessage
            }
        }
    }

    /**
     * Single source of truth for the screen. Every handler changes it through update, and the UI
     * only sees the read-only stateFlow below.
     */
    private val formState = MutableStateFlow(PayeeEntryState.EMPTY)
    val stateFlow: StateFlow<PayeeEntryState>
        get() = formState

    /**
     * Non-null only after initialise has loaded a payee to edit. onSaveClicked uses it to choose
     * between adding and editing, and isEditUnchanged compares the fields against it.
     */
    private var payee: Payee? = null
    /**
     * The chosen preregistered payee. While set, it supplies the reference requirements checked by
     * validateReference, makes saveNewPayee truncate the name, and sets the save event's payeeType
     * to "pre-registered".
     */
    private var preregisteredPayee: PayeeDetail? = null
    /**
     * Gates the preregistered-payee search in onNameChanged. Selecting a payee, editing, or
     * disableNameAutoFill turns it off; clearing the name in add mode turns it back on.
     */
    private var shouldAutoFillName: Boolean = true

    /**
     * Each job holds the latest launched check so a newer keystroke, blur or save can cancel it
     * before its result lands in the state.
     */
    private var accountValidationJob: Job? = null
    private var nameValidationJob: Job? = null

    /**
     * lateinit, so calling any analytics handler before initialise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analyticsPageName: String

    // Strips every character other than letters, digits, whitespace and ' . , @ _ -
    private val invalidNameCharsRegex = Regex("[^A-Za-z0-9'.,@_\\-\\s]")

    fun initialise(
        analyticsPageName: String,
        savedStateHandle: SavedStateHandle?,
        payeeId: String?
    ) {
        this.analyticsPageName = analyticsPageName
        when {
            // Loads the payee only on the first call with an id, so a repeat call after the payee
            // is set falls to the else branch. If getPayee returns null, nothing changes and saved
            // reference details are not read.
            payeeId != null && payee == null -> {
                val existingPayee = payeesInteractor.getPayee(payeeId)
                if (existingPayee != null) {
                    val isPreregistered = existingPayee.type == PayeeType.PRE_REGISTERED
                    shouldAutoFillName = false
                    payee = existingPayee
                    // Each field's cursor is placed at the end of its text, so the user can
                    // continue typing after the existing value.
                    formState.update {
                        it.copy(
                            viewMode = ViewMode.EDIT,
                            isPreregisteredPayeeSelected = isPreregistered,
                            nameInput = TextFieldState(
                                text = TextFieldValue(
                                    text = existingPayee.name,
                                    selection = TextRange(existingPayee.name.length)
                                )
                            ),
                            nicknameInput = TextFieldState(
                                text = TextFieldValue(
                                    text = existingPayee.nickname.orEmpty(),
                                    selection = TextRange(existingPayee.nickname.orEmpty().length)
                                )
                            ),
                            accountNumberInput = TextFieldState(
                                text = TextFieldValue(
                                    text = existingPayee.accountNumber,
                                    selection = TextRange(existingPayee.accountNumber.length)
                                )
                            ),
                            referenceDetailsState = existingPayee.toReferenceDetailsState()
                        )
                    }

                    // A preregistered payee also needs its reference requirements, which
                    // loadPreregisteredPayee fetches asynchronously.
                    if (isPreregistered) {
                        loadPreregisteredPayee(existingPayee)
                    }
                }
            }

            else -> {
                // An absent handle or key gives null, and setReferenceDetails then keeps the
                // current details but still re-runs reference validation.
                val selectedReferenceDetails =
                    savedStateHandle?.get<ReferenceDetails>("referenceDetails")
                setReferenceDetails(selectedReferenceDetails)
            }
        }
    }

    fun onNameChanged(textFieldValue: TextFieldValue) {
        // Same text means only the selection or composition changed, so the value is stored as is
        // without sanitising, clearing errors or searching again.
        if (textFieldValue.text == formState.value.nameInput.text.text) {
            formState.update {
                it.copy(
                    nameInput = it.nameInput.copy(text = textFieldValue)
                )
            }
            return
        }

        // Removes disallowed characters. For example, "Jo#hn!" becomes "John", while the cursor
        // selection is kept from the incoming value.
        val newValue =
            textFieldValue.copy(text = invalidNameCharsRegex.replace(textFieldValue.text, ""))

        val isAddMode = stateFlow.value.viewMode == ViewMode.ADD
        // Clearing the name in add mode re-enables the search. If a preregistered payee was
        // selected, the whole form resets to EMPTY, dropping its account number and reference
        // requirements.
        if (isAddMode && newValue.text.isBlank()) {
            shouldAutoFillName = true

            if (preregisteredPayee != null) {
                preregisteredPayee = null
                formState.update { PayeeEntryState.EMPTY }
            }
        }

        formState.update {
            it.copy(
                nameInput = it.nameInput.copy(text = newValue, errorText = null)
            )
        }

        // Cancelling first means a slower earlier search cannot overwrite the suggestions for
        // newer text.
        nameValidationJob?.cancel()
        // For example, "Ab" clears the suggestions, while "Abc" in add mode with auto-fill on
        // starts a search.
        if (isAddMode && newValue.text.length >= 3 && shouldAutoFillName) {
            // Search preregistered payees once at least 3 characters have been entered
            nameValidationJob = viewModelScope.launch {
                val result = payeesInteractor.getPreregisteredPayees(newValue.text)
                // isActive drops a result that arrives after this job was cancelled by a later
                // keystroke. An error result leaves the previous suggestions in place.
                if (isActive && result is PreregisteredPayeeListResult.Success) {
                    formState.update {
                        it.copy(
                            preregisteredPayeesSuggestions = result.payees.toPreregisteredListItems()
                        )
                    }
                }
            }
        } else {
            formState.update { it.copy(preregisteredPayeesSuggestions = null) }
        }
    }

    fun onNameFocusChanged(focusState: FocusState) {
        // Validation runs only when focus is lost, so no error appears while the user is still
        // typing.
        if (focusState.isFocused) {
            return
        }

        val validationError =
            validateName(ValueNormalizer.normalize(formState.value.nameInput.text.text))
                ?: return
        showFormErrors(listOf(validationError))
    }

    fun onNicknameChanged(textFieldValue: TextFieldValue) {
        // Uses the same character filter as the name. Unlike the name, the nickname has no
        // same-text shortcut, no error to clear and no search.
        val newValue =
            textFieldValue.copy(text = invalidNameCharsRegex.replace(textFieldValue.text, ""))
        formState.update {
            it.copy(
                nicknameInput = it.nicknameInput.copy(
                    text = newValue
                )
            )
        }
    }

    fun onAccountNumberChanged(textFieldValue: TextFieldValue) {
        // Selection-only changes are stored without reformatting, so moving the cursor does not
        // rewrite the text.
        if (textFieldValue.text == formState.value.accountNumberInput.text.text) {
            formState.update {
                it.copy(
                    accountNumberInput = it.accountNumberInput.copy(text = textFieldValue)
                )
            }
            return
        }
        val oldText = formState.value.accountNumberInput.text.text.accountBody
        val body = textFieldValue.text.accountBody
        val formatted = body.formatted
        // When the old and new bodies count as a dash deletion, toAccountInput is applied to the
        // formatted text instead of using it directly.
        val actualFormatted = if (oldText.isDashDeletion(body)) {
            formatted.toAccountInput()
        } else {
            formatted
        }

        // If formatting changed the length and the cursor was at the end, the cursor moves to the
        // end of the new text. Otherwise the caller's selection is kept.
        val newAccountInput = textFieldValue.copy(
            text = actualFormatted,
            selection = if (
                textFieldValue.text.length != actualFormatted.length && textFieldValue.isCursorAtEnd
            ) {
                TextRange(actualFormatted.length)
            } else {
                textFieldValue.selection
            }
        )

        // Editing clears any earlier account error until the next blur or save.
        formState.update {
            it.copy(
                accountNumberInput = it.accountNumberInput.copy(
                    text = newAccountInput,
                    errorText = null
                )
            )
        }
    }

    fun onAccountNumberFocusChanged(focusState: FocusState) {
        if (focusState.isFocused) {
            return
        }

        // Formats and pads the number before validating, so both the check and the field text use
        // the padded form.
        formatAccountNumber()

        accountValidationJob?.cancel()
        // validateAccountNumber can suspend on the interactor call, so the previous check is
        // cancelled and isActive is tested before showing errors.
        accountValidationJob = viewModelScope.launch {
            val validationError =
                validateAccountNumber(formState.value.accountNumberInput.text.text.accountBody)
                    ?: return@launch
            if (isActive) {
                showFormErrors(listOf(validationError))
            }
        }
    }

    fun onPreregisteredPayeeSelected(preregisteredPayeeId: String) {
        // Does nothing if no details are found, or if the same payee (by equality) is already
        // selected.
        val selected = payeesInteractor.getPayeeDetails(preregisteredPayeeId) ?: return

        if (selected == preregisteredPayee) {
            return
        }

        preregisteredPayee = selected
        // Stops further name searches so the filled-in name does not trigger suggestions again.
        shouldAutoFillName = false
        // Replaces the name, account number and reference details but keeps the nickname. The new
        // TextFieldValues use the default selection, so the cursor is not placed at the end.
        formState.update {
            it.copy(
                isPreregisteredPayeeSelected = true,
                nameInput = TextFieldState(
                    text = TextFieldValue(
                        text = selected.name
                    )
                ),
                accountNumberInput = TextFieldState(
                    text = TextFieldValue(
                        text = selected.accountNumber
                    )
                ),
                referenceDetailsState = ReferenceDetailsState(
                    referenceDetails = selected.toReferenceDetails(),
                    referenceDetailRequirements = selected.toReferenceRequirements()
                ),
                preregisteredPayeesSuggestions = null
            )
        }
    }

    fun onContinueClicked() {
        analyticsTracker.trackEvent(
            event = AnalyticsEvent2.Action("continue"),
            screen = AnalyticsScreen(analyticsPageName)
        )
        // Continue keeps the user on the form by hiding the close-confirmation dialog.
        formState.update { it.copy(showCloseConfirmDialog = false) }
    }

    fun onCancelClicked() {
        formState.update {
            when {
                // A blank add form or an unchanged edit is dismissed immediately. Any other state
                // asks for confirmation first and logs "initiateDiscard".
                isBlankAddForm() || isEditUnchanged() -> {
                    analyticsTracker.trackEvent(
                        event = AnalyticsEvent2.Action("cancel"),
                        screen = AnalyticsScreen(analyticsPageName)
                    )
                    it.copy(navigationEvent = PayeeEntryFormEffect.Dismissed)
                }

                else ->
                    it.copy(showCloseConfirmDialog = true).also {
                        analyticsTracker.trackEvent(
                            event = AnalyticsEvent2.Action("initiateDiscard"),
                            screen = AnalyticsScreen(analyticsPageName)
                        )
                    }
            }
        }
    }

    /**
     * Only logs the event and leaves the form state unchanged.
     */
    fun trackConfirmDiscard() {
        analyticsTracker.trackEvent(
            event = AnalyticsEvent2.Action("confirmDiscard"),
            screen = AnalyticsScreen(analyticsPageName)
        )
    }

    /**
     * Stays off until the name is cleared in add mode, where onNameChanged sets it back to true.
     */
    fun disableNameAutoFill() {
        shouldAutoFillName = false
        formState.update {
            it.copy(preregisteredPayeesSuggestions = null)
        }
    }

    fun trackAddDetails() {
        analyticsTracker.trackEvent(
            event = AnalyticsEvent2.Action("addDetails"),
            screen = AnalyticsScreen(analyticsPageName)
        )
    }

    fun onSaveClicked() {
        // Formatting first means the validation and the request built from stateFlow both see the
        // padded account number.
        formatAccountNumber()
        // Clears earlier reference and dialog errors and shows progress. Every path below hides
        // the progress again.
        formState.update {
            it.copy(referenceDetailsError = null, showProgressDialog = true, errorDialogMessage = null)
        }

        analyticsTracker.trackEvent(
            event = AnalyticsEvent2.Action("save"),
            screen = AnalyticsScreen(analyticsPageName),
            params = mapOf("payeeType" to if (preregisteredPayee != null) "pre-registered" else "individual")

        )

        // Cancelling the blur check stops its errors from landing on top of this save's results.
        viewModelScope.launch {
            accountValidationJob?.cancel()

            val errors = collectFormErrors()
            when {
                errors.isNotEmpty() -> {
                    showFormErrors(errors)
                    formState.update { it.copy(showProgressDialog = false) }
                }

                // payee being set is what separates an edit from a new payee here.
                payee == null -> saveNewPayee()
                else -> saveEditedPayee()
            }
        }
    }

    fun clearAccountNumber() {
        // Dismisses any error dialog. If the dialog came from an IRD account, the account field is
        // also emptied so that number is not reused.
        if (formState.value.errorDialogMessage?.formErrorType ==
            ValidationError.AccountNumberError.AccountNumberIrd
        ) {
            formState.update {
                it.copy(
                    accountNumberInput = TextFieldState(TextFieldValue("")),
                    errorDialogMessage = null
                )
            }
        } else {
            formState.update { it.copy(errorDialogMessage = null) }
        }
    }

    private suspend fun collectFormErrors(): List<ValidationError> {
        // All three checks always run, so every failing field is flagged at once. Nulls (passes)
        // are then filtered out, and the order is account, name, reference.
        return buildList {
            add(validateAccountNumber(formState.value.accountNumberInput.text.text.accountBody))

            add(validateName(ValueNormalizer.normalize(formState.value.nameInput.text.text)))

            add(validateReference(formState.value.referenceDetailsState.referenceDetails))
        }.filterNotNull()
    }

    /**
     * Checks run in order and stop at the first failure: blank, then local format, then IRD, and
     * only then the remote check through the interactor.
     */
    private suspend fun validateAccountNumber(accountNumber: String):
        ValidationError.AccountNumberError? {
        if (accountNumber.isBlankAccount) {
            return ValidationError.AccountNumberError.AccountNumberEmpty
        }

        if (!accountNumber.isValidAccountNumber) {
            return ValidationError.AccountNumberError.AccountNumberInvalid
        }

        if (accountNumber.isIrdAccount) {
            return ValidationError.AccountNumberError.AccountNumberIrd
        }

        // The remote check uses the digits of the current field text. For example,
        // "12-3456-7890123-00" becomes "123456789012300".
        val paddedAccountNumber = formState.value.accountNumberInput.text.text.filter { it.isDigit() }

        // Only an Invalid result becomes an error; any other result passes.
        if (payeesInteractor.validateAccountNumber(paddedAccountNumber) == ValidateAccountResult.Invalid
        ) {
            return ValidationError.AccountNumberError.AccountNumberInvalid
        }

        return null
    }

    private fun validateName(name: String): ValidationError? = when {
        // isBlank treats a whitespace-only name as missing, for example "   ".
        name.isBlank() -> ValidationError.NameError.NameRequired
        else -> null
    }

    /**
     * Applies each error to the state in turn, so if two errors target the same field, the last
     * one wins.
     */
    private fun showFormErrors(errors: List<ValidationError>) {
        errors.forEach {
            when (it) {
                is ValidationError.AccountNumberError.AccountNumberIrd ->
                    formState.update { state ->
                        state.copy(
                            errorDialogMessage = ErrorDialogMessage(
                                title = resources.getString(PayeesStringIds.irdAccountTitle),
                                message = resources.getString(it.messageRes),
                                formErrorType = it
                            )
                        )
                    }

                is ValidationError.AccountNumberError ->
                    formState.update { state ->
                        state.copy(
                            accountNumberInput = state.accountNumberInput.copy(
                                errorText = resources.getString(it.messageRes)
                            )
                        )
                    }

                is ValidationError.NameError ->
                    formState.update { state ->
                        state.copy(
                            nameInput = state.nameInput.copy(
                                errorText = resources.getString(it.messageRes)
                            )
                        )
                    }

                is ValidationError.NicknameError ->
                    formState.update { state ->
                        state.copy(
                            referenceDetailsError = resources.getString(it.messageRes)
                        )
                    }
            }
        }
    }

    private fun setReferenceDetails(referenceDetails: ReferenceDetails?) {
        // Empty details are stored as null, so later checks see them as absent. A null argument
        // keeps the current details.
        if (referenceDetails != null) {
            formState.update { state ->
                state.copy(
                    referenceDetailsState = state.referenceDetailsState.copy(
                        referenceDetails = referenceDetails.takeIf { !it.isReferenceDetailsEmpty() }
                    )
                )
            }
        }
        // The error is always recomputed, so it is set or cleared to match the current details.
        val referenceError = validateReference(formState.value.referenceDetailsState.referenceDetails)
        formState.update {
            it.copy(
                referenceDetailsError = referenceError?.let { value -> resources.getString(value.messageRes) }
            )
        }
    }

    private fun validateReference(referenceDetails: ReferenceDetails?): ValidationError? {
        // Requirements exist only when a preregistered payee is selected. Without one, any
        // reference passes.
        val validIndividualIxdeNix = preregisteredPayee?.toReferenceRequirements()
        return when {
            validIndividualIxdeNix == null -> null
            // With requirements set, null details fail too, because the null-safe chain does not
            // equal true.
            referenceDetails?.payeeReferenceDetails?.matchesReference(
                validIndividualIxdeNix
            ) == true -> null

            else -> ValidationError.NicknameError.NicknameDuplicate
        }
    }

    private suspend fun saveNewPayee() {
        // toPayeeRequest is built from the current state, so the text formatted by onSaveClicked
        // is what gets sent.
        val payeeRequest =
            stateFlow.value.toPayeeRequest(truncateName = preregisteredPayee != null)
        val saveNewPayeeResult = payeesInteractor.addPayee(payeeRequest)
        // The message is computed from the code for both outcomes. For example, a Success with 206
        // still navigates but carries the nickname-not-added message, while other 2xx codes carry
        // null.
        val saveNewPayeeError = saveNewPayeeError(saveNewPayeeResult.code)

        when (saveNewPayeeResult) {
            is AddPayeeResult.Success -> formState.update {
                it.copy(
                    showProgressDialog = false,
                    navigationEvent = PayeeEntryFormEffect.ShowAddedIxdeNix(
                        payeeId = saveNewPayeeResult.payeeId,
                        errorMessage = saveNewPayeeError
                    )
                )
            }

            is AddPayeeResult.Error -> formState.update {
                it.copy(
                    showProgressDialog = false,
                    errorDialogMessage = saveNewPayeeError
                )
            }
        }
    }

    private suspend fun saveEditedPayee() {
        // Returns without hiding progress if no payee is set, though onSaveClicked only calls this
        // when one is.
        val existingPayee = payee ?: return

        // Passes the payee's stored nickname along with its id, so the request can compare against
        // the original nickname.
        val payeeUpdateRequest = stateFlow.value.toPayeeUpdateRequest(
            existingPayee.id,
            existingPayee.nickname
        )
        val saveEditedPayeeResult = payeesInteractor.editPayee(payeeUpdateRequest)
        val saveEditedPayeeError = saveEditedPayeeError(saveEditedPayeeResult.code)

        when (saveEditedPayeeResult) {
            is EditPayeeResult.Success -> formState.update {
                // Navigates with the existing id, since editing does not return a new one.
                it.copy(
                    showProgressDialog = false,
                    navigationEvent = PayeeEntryFormEffect.ShowAddedIxdeNix(
                        existingPayee.id,
                        errorMessage = saveEditedPayeeError
                    )
                )
            }

            is EditPayeeResult.Error -> formState.update {
                it.copy(
                    showProgressDialog = false,
                    errorDialogMessage = saveEditedPayeeError
                )
            }
        }
    }

    private fun formatAccountNumber() {
        // Pads the formatted body with padSuffix. Only the text is replaced: the current selection
        // and any error text are kept.
        val formatted = formState.value.accountNumberInput.text.text
            .accountBody.formatted.padSuffix()
        formState.update {
            it.copy(
                accountNumberInput =
                it.accountNumberInput.let { accountNumberInput ->
                    accountNumberInput.copy(
                        text =
                        accountNumberInput.text.copy(
                            text = formatted
                        )
                    )
                }
            )
        }
    }

    private fun saveEditedPayeeError(code: Int?): ErrorDialogMessage? {
        // Branches are checked in order, so 206 matches before the 200 until 300 range. Any other
        // 2xx gives no dialog, and a null code falls to else.
        return when (code) {
            400 -> {
                ErrorDialogMessage(
                    title = resources.getString(PayeesStringIds.editPayeeFailedTitle),
                    message = resources.getString(PayeesStringIds.cantUpdatePayeeMessage)
                )
            }

            // Invalid Account Number
            424 -> {
                ErrorDialogMessage(
                    title = resources.getString(PayeesStringIds.editPayeeFailedTitle),
                    message = resources.getString(PayeesStringIds.invalidAccountMessage)
                )
            }

            // Nickname not added
            206 -> {
                ErrorDialogMessage(
                    title = resources.getString(PayeesStringIds.nicknameNotAddedTitle),
                    message = resources.getString(PayeesStringIds.nicknameNotAddedMessage)
                )
            }

            in 200 until 300 -> {
                null
            }

            else -> {
                ErrorDialogMessage(
                    title = resources.getString(PayeesStringIds.editPayeeFailedTitle),
                    message = resources.getString(PayeesStringIds.tryAgainMessage)
                )
            }
        }
    }

    private fun saveNewPayeeError(code: Int?): ErrorDialogMessage? {
        // Same order as the edit mapping: 422 and 424 get their own dialogs, 206 is caught before
        // the 2xx range, and null or anything else gets the retry message.
        return when (code) {
            // Payee limit reached
            422 -> {
                ErrorDialogMessage(
                    title = resources.getString(PayeesStringIds.maxPayeesTitle),
                    message = resources.getString(PayeesStringIds.maxPayeesMessage)
                )
            }

            424 -> {
                ErrorDialogMessage(
                    title = resources.getString(PayeesStringIds.cantSavePayeeTitle),
                    message = resources.getString(PayeesStringIds.cantSavePayeeMessage)
                )
            }

            // Nickname not added
            206 -> {
                ErrorDialogMessage(
                    title = resources.getString(PayeesStringIds.nicknameNotAddedTitle),
                    message = resources.getString(PayeesStringIds.nicknameNotAddedMessage)
                )
            }

            in 200 until 300 -> {
                null
            }

            else -> {
                ErrorDialogMessage(
                    title = resources.getString(PayeesStringIds.cantSavePayeeTitle),
                    message = resources.getString(PayeesStringIds.tryAgainMessage)
                )
            }
        }
    }

    /**
     * Searches by the payee's name and takes the first match as the selected payee. Only the
     * reference requirements are updated, so the saved reference details are kept.
     */
    private fun loadPreregisteredPayee(payee: Payee) {
        viewModelScope.launch {
            formState.update { it.copy(showProgressDialog = true) }

            val result = payeesInteractor.getPreregisteredPayees(payee.name)
            when (result) {
                is PreregisteredPayeeListResult.Success -> {
                    // With no match or a failed search, the form is dismissed, since the
                    // requirements that validation depends on cannot be rebuilt.
                    if (result.payees.isEmpty()) {
                        formState.update {
                            it.copy(showProgressDialog = false, navigationEvent = PayeeEntryFormEffect.Dismissed)
                        }
                    } else {
                        val selected = result.payees.first()

                        preregisteredPayee = selected
                        formState.update {
                            it.copy(
                                referenceDetailsState = it.referenceDetailsState.copy(
                                    referenceDetailRequirements = selected.toReferenceRequirements()
                                ),
                                showProgressDialog = false
                            )
                        }
                    }
                }

                PreregisteredPayeeListResult.Error -> {
                    formState.update {
                        it.copy(showProgressDialog = false, navigationEvent = PayeeEntryFormEffect.Dismissed)
                    }
                }
            }
        }
    }

    /**
     * True only in add mode when every text field is blank and the reference details are null or
     * empty.
     */
    private fun isBlankAddForm() = with(stateFlow.value) {
        viewMode == ViewMode.ADD &&
            nameInput.text.text.isBlank() &&
            nicknameInput.text.text.isBlank() &&
            accountNumberInput.text.text.isBlank() &&
            referenceDetailsState.referenceDetails.let {
                it == null || it.isReferenceDetailsEmpty()
            }
    }

    /**
     * True only in edit mode when each field equals the loaded payee's value, with a null nickname
     * compared as "".
     */
    private fun isEditUnchanged() = with(stateFlow.value) {
        viewMode == ViewMode.EDIT &&
            nameInput.text.text == payee?.name.orEmpty() &&
            nicknameInput.text.text == payee?.nickname.orEmpty() &&
            accountNumberInput.text.text == payee?.accountNumber.orEmpty() &&
            referenceDetailsState.referenceDetails == payee?.toReferenceDetailsState()?.referenceDetails
    }

    // Name values are validated as entered, without transformation
    private object ValueNormalizer {
        /**
         * Returns its input unchanged, so whitespace-only names reach validateName as typed and
         * are rejected by isBlank.
         */
        @JvmStatic
        fun normalize(value: String): String = value
    }
}
