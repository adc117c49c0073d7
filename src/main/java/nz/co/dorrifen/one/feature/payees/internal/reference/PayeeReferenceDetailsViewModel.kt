/*
 * Backs a form where the user edits the particulars, code and reference sent to a payee, plus the
 * particulars and code for their own statement. Every field lives in one MutableStateFlow of
 * ViewState, which the UI observes through getState. initialise seeds the fields from existing
 * details and stores the validation rules that later cap lengths, pick labels and produce error
 * text. Typing handlers strip disallowed characters and truncate the text, while focus-loss
 * handlers and onDone run the length checks and push messages through applyErrors. Cancel,
 * continue, discard and done update the dialog or navigation fields and report an analytics
 * action.
 */
package nz.co.dorrifen.one.feature.payees.internal.reference

import android.content.res.Resources
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import app.payees.PayeesIntegerIds
import app.payees.PayeesStringIds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import nz.co.dorrifen.one.feature.payees.Route
import nz.co.dorrifen.one.feature.payees.internal.entryform.ViewMode
import payee.reference.MyDetailsState
import payee.reference.MyReferenceDetails
import payee.reference.PayeeDetailsState
import payee.reference.PayeeReferenceDetails
import payee.reference.ReferenceDetails
import payee.reference.ReferenceDetailsState
import payee.reference.TextFieldState
import payee.reference.ViewState
import payee.reference.isEmpty
import payee.reference.isSameReference
import payee.reference.toReferenceDetails

/**
 * Resources supplies the labels and the plural error strings. analyticsTracker receives an Action
 * for each of copy, done, confirmDiscard, continue, cancel and initiateDiscard, all tagged with
 * screenName.
 */
internal class PayeeReferenceDetailsViewModel(
    private val resources: Resources,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * Matches any character other than letters, digits, apostrophe, period, comma, @, underscore,
     * hyphen and whitespace. Every change handler deletes these matches, so typing "ab#cd!" leaves
     * "abcd".
     */
    private val invalidCharacterRegex = Regex("[^A-Za-z0-9'.,@_\\-\\s]")

    /**
     * Stays null until initialise supplies rules. While it is null, every lengthError call returns
     * null and every payee field falls back to a cap of 12 characters.
     */
    private var validationRules: ReferenceDetailRequirements? = null
    /**
     * Kept so isUnchanged can rebuild the starting form and compare it with the current one. Null
     * means the form began empty.
     */
    private var initialDetails: ReferenceDetails? = null

    /**
     * Starts as an empty add form with optional labels, no dialog and no navigation event, so the
     * screen can render before initialise runs. Every handler changes it through update, which
     * applies its lambda to the latest value.
     */
    private val state: MutableStateFlow<ViewState> = MutableStateFlow(
        ViewState(
            referenceDetailsState = ReferenceDetailsState(
                payeeDetails = PayeeDetailsState(
                    particulars = TextFieldState(
                        text = TextFieldValue(""),
                        label = resources.getString(PayeesStringIds.particularsOptional),
                    ),
                    code = TextFieldState(
                        text = TextFieldValue(""),
                        label = resources.getString(PayeesStringIds.codeOptional),
                    ),
                    reference = TextFieldState(
                        text = TextFieldValue(""),
                        label = resources.getString(PayeesStringIds.referenceOptional),
                    ),
                ),
                myDetails = MyDetailsState(
                    particulars = TextFieldState(
                        text = TextFieldValue(""),
                        label = resources.getString(PayeesStringIds.particularsOptional),
                    ),
                    code = TextFieldState(
                        text = TextFieldValue(""),
                        label = resources.getString(PayeesStringIds.codeOptional),
                    ),
                ),
            ),
            viewMode = ViewMode.ADD,
            showCloseConfirmDialog = false,
            navigationEvent = null,
        ),
    )

    /**
     * Exposes the same flow as read-only, so only this class writes state.
     */
    fun getState(): StateFlow<ViewState> = state

    fun initialise(
        initialDetails: ReferenceDetails?,
        validationRules: ReferenceDetailRequirements?,
        viewMode: ViewMode?,
    ) {
        this.initialDetails = initialDetails
        // Must be assigned before buildState runs on the next lines, because buildFormFields reads
        // validationRules for caps, labels and hints. Without it the fields would get the fallback
        // cap and optional labels.
        this.validationRules = validationRules
        // With no initial details, the empty default fields stay as they are.
        initialDetails?.let {
            state.update {
                it.copy(referenceDetailsState = buildState(initialDetails))
            }
        }
        // A null view mode falls back to ADD, which matches the initial state.
        state.update {
            it.copy(viewMode = viewMode ?: ViewMode.ADD)
        }
    }
    fun onParticularsFocusChanged(focusState: FocusState) {
        // Acts only when focus leaves the field, so errors appear after the user finishes typing
        // rather than on each keystroke.
        if (focusState.isFocused) return


        val particularsCurrent = PayeeParticularsNormalizer.normalize(getPayeeParticulars())
        val particularsError =
            particularsError(particularsCurrent, validationRules?.payeeReferenceRequirements?.particularsRequirement)

        // A passing check gives an empty list, so applyErrors leaves the field untouched. A stale
        // error is removed by onParticularsChanged instead.
        applyErrors(listOfNotNull(particularsError))
    }

    fun onParticularsChanged(value: TextFieldValue) {

        val rawBasString = value.text.replace(invalidCharacterRegex, "")

        val particularsRequirement = validationRules?.payeeReferenceRequirements?.particularsRequirement

        // Truncation runs after stripping, so the cap counts only kept characters. With maxLength
        // 5, "Rent March" becomes "Rent ". Without rules the cap is 12.
        val cappedBasString = rawBasString.take(particularsRequirement?.maxLength ?: 12)

        // Checked against the capped text, so the result matches what the field will show.
        val particularsLengthErrorText =
            lengthError(particularsRequirement, cappedBasString)

        // The incoming TextFieldValue keeps its selection and composition but takes the cleaned
        // text. Label, hint and visibility come from the existing field state.
        state.update { current ->
            current.copy(
                referenceDetailsState = current.referenceDetailsState.copy(
                    payeeDetails = current.referenceDetailsState.payeeDetails.copy(
                        particulars = value.copy(
                            text = cappedBasString
                        ).let { tfs ->
                            current.referenceDetailsState.payeeDetails.particulars.copy(
                                text = tfs,
                                errorText = when (particularsLengthErrorText) {
                                    // A valid value clears any shown error at once. An invalid one
                                    // keeps whatever error is already there without adding a new
                                    // one, so new errors appear only on focus loss or onDone.
                                    null -> null
                                    else -> current.referenceDetailsState.payeeDetails.particulars.errorText
                                },
                            )
                        },
                    )
                )
            )
        }
    }

    fun onReferenceFocusChanged(focusState: FocusState) {
        // Same focus-loss rule as particulars, checked against the reference requirement.
        if (focusState.isFocused) return

        val referenceCurrent = PayeeReferenceNormalizer.normalize(getPayeeReference())
        val referenceError =
            referenceError(referenceCurrent, validationRules?.payeeReferenceRequirements?.referenceRequirement)
        applyErrors(listOfNotNull(referenceError))
    }

    fun onReferenceChanged(value: TextFieldValue) {

        val rawBasString = value.text.replace(invalidCharacterRegex, "")

        val referenceRequirement = validationRules?.payeeReferenceRequirements?.referenceRequirement
        // Same strip-then-truncate order as particulars, using the reference requirement's
        // maxLength or 12.
        val cappedBasString = rawBasString.take(referenceRequirement?.maxLength ?: 12)

        val referenceLengthErrorText =
            lengthError(referenceRequirement, cappedBasString)

        state.update { current ->
            current.copy(
                referenceDetailsState = current.referenceDetailsState.copy(
                    payeeDetails = current.referenceDetailsState.payeeDetails.copy(
                        reference = value.copy(
                            text = cappedBasString
                        ).let { tfs ->
                            current.referenceDetailsState.payeeDetails.reference.copy(
                                text = tfs,
                                errorText = when (referenceLengthErrorText) {
                                    // Same rule as particulars: the error clears when the value is
                                    // valid and is kept when it is not.
                                    null -> null
                                    else -> current.referenceDetailsState.payeeDetails.reference.errorText
                                },
                            )
                        },
                    )
                ),

                )
        }
    }

    fun onCodeFocusChanged(focusState: FocusState) {
        // Same focus-loss validation, using the code requirement.
        if (focusState.isFocused) return

        val codeCurrent = PayeeCodeNormalizer.normalize(getPayeeCode())
        val codeError = codeError(codeCurrent, validationRules?.payeeReferenceRequirements?.codeRequirement)

        applyErrors(listOfNotNull(codeError))
    }

    fun onCodeChanged(value: TextFieldValue) {

        val rawBasString = value.text.replace(invalidCharacterRegex, "")
        val codeRequirement = validationRules?.payeeReferenceRequirements?.codeRequirement
        // Same strip-then-truncate order, using the code requirement's maxLength or 12.
        val cappedBasString = rawBasString.take(codeRequirement?.maxLength ?: 12)

        val codeLengthErrorText =
            lengthError(codeRequirement, cappedBasString)

        state.update { current ->
            current.copy(
                referenceDetailsState = current.referenceDetailsState.copy(
                    payeeDetails = current.referenceDetailsState.payeeDetails.copy(
                        code = value.copy(
                            text = cappedBasString
                        ).let { tfs ->
                            current.referenceDetailsState.payeeDetails.code.copy(
                                text = tfs,
                                errorText = when (codeLengthErrorText) {
                                    // Same clear-on-valid, keep-on-invalid error rule as the other
                                    // payee fields.
                                    null -> null
                                    else -> current.referenceDetailsState.payeeDetails.code.errorText
                                },
                            )
                        },
                    )
                )
            )
        }

    }

    /**
     * Edits the user's own particulars. Characters are stripped, but no length cap or check
     * applies and errorText is left as it was.
     */
    fun onCopiedParticularsChanged(value: TextFieldValue) {

        // Clear invalid characters from BAS string
        val rawBasString = value.text.replace(invalidCharacterRegex, "")


        state.update { current ->
            current.copy(
                referenceDetailsState = current.referenceDetailsState.copy(
                    myDetails = current.referenceDetailsState.myDetails.copy(
                        particulars = value.copy(
                            text = rawBasString
                        ).let { tfs ->
                            current.referenceDetailsState.myDetails.particulars.copy(
                                text = tfs
                            )
                        }
                    )
                )
            )
        }
    }

    /**
     * Same stripping as onCopiedParticularsChanged, also without a cap or validation.
     */
    fun onCopiedCodeChanged(value: TextFieldValue) {

        // Clear invalid characters from BAS string
        val rawBasString = value.text.replace(invalidCharacterRegex, "")

        state.update { current ->
            current.copy(
                referenceDetailsState = current.referenceDetailsState.copy(
                    myDetails = current.referenceDetailsState.myDetails.copy(
                        code = value.copy(
                            text = rawBasString
                        ).let { tfs ->
                            current.referenceDetailsState.myDetails.code.copy(
                                text = tfs
                            )
                        }
                    )
                )
            )
        }
    }

    /**
     * Copies the payee's particulars and code into the user's own fields. The reference has no
     * counterpart in MyDetailsState, so it is never copied.
     */
    fun copyValuesToForm() {

        // Tracked before the update, so the action is recorded even when neither field is shown
        // and nothing is copied.
        analyticsTracker.track(AnalyticsEvent.Action("copy"), screenName)
        state.update { current ->

            val referenceDetailsState: PayeeDetailsState = current.referenceDetailsState.payeeDetails
            // Declared as var because each block below may replace it. A field is copied only when
            // its payee counterpart has shouldShow set, and a hidden field leaves the user's text
            // untouched.
            var myDetailsState: MyDetailsState = current.referenceDetailsState.myDetails

            if (referenceDetailsState.particulars.shouldShow) {
                // Only the text changes. The user's existing selection, label and error are kept
                // from myDetailsState.
                myDetailsState = myDetailsState.copy(
                    particulars = myDetailsState.particulars.copy(
                        text = myDetailsState.particulars.text.copy(
                            text = referenceDetailsState.particulars.text.text
                        ),
                    ),
                )
            }

            if (referenceDetailsState.code.shouldShow) {
                myDetailsState = myDetailsState.copy(
                    code = myDetailsState.code.copy(
                        text = myDetailsState.code.text.copy(
                            text = referenceDetailsState.code.text.text
                        ),
                    ),
                )
            }

            // Only myDetails is replaced. Payee fields, dialog and navigation stay as they were.
            current.copy(
                referenceDetailsState = current.referenceDetailsState.copy(
                    myDetails = myDetailsState
                )
            )
        }
    }

    /**
     * Runs all three payee checks together, so every failing field shows its message at the same
     * time.
     */
    fun onDone() {
        val errors = validate()
        // An empty result means every check passed. With no rules loaded, validate always returns
        // an empty list, so done always proceeds.
        if (errors == emptyList<PayeeError>()) {

            analyticsTracker.track(AnalyticsEvent.Action("done"), screenName)
            // The navigation event carries the current fields converted by toReferenceDetails for
            // whoever observes navigationEvent.
            state.update {
                it.copy(
                    navigationEvent = ReferenceState.OnDone(state.value.referenceDetailsState.toReferenceDetails())
                )
            }
        } else {
            // applyErrors writes only the fields named in errors. Other fields keep their current
            // error text.
            applyErrors(errors)
        }
    }

    /**
     * Sends navigationEvent Idle, the same event onCancel sends for an unchanged form, so
     * confirming the dialog leaves the form the same way.
     */
    fun onDiscardConfirmed() {

        analyticsTracker.track(AnalyticsEvent.Action("confirmDiscard"), screenName)
        state.update {
            it.copy(
                navigationEvent = ReferenceState.Idle
            )
        }
    }

    /**
     * Closes the discard dialog and keeps the edits, so the user returns to the form.
     */
    fun onContinue() {

        analyticsTracker.track(AnalyticsEvent.Action("continue"), screenName)
        state.update {
            it.copy(
                showCloseConfirmDialog = false
            )
        }
    }

    /**
     * Leaves at once when nothing was edited. Otherwise it asks for confirmation through
     * showCloseConfirmDialog, which onContinue or onDiscardConfirmed then resolves.
     */
    fun onCancel() {
        if (isUnchanged()) {

            analyticsTracker.track(AnalyticsEvent.Action("cancel"), screenName)
            state.update {
                it.copy(
                    navigationEvent = ReferenceState.Idle
                )
            }
        } else {

            analyticsTracker.track(AnalyticsEvent.Action("initiateDiscard"), screenName)
            state.update {
                it.copy(
                    showCloseConfirmDialog = true
                )
            }
        }
    }

    /**
     * Each error triggers its own update and writes only the errorText of the matching payee
     * field. Fields not named in errors, and all my-details fields, keep their current error.
     */
    private fun applyErrors(errors: List<PayeeError>) {
        errors.forEach { error ->
            when (error) {
                is PayeeError.PayeeCodeError -> {
                    state.update { current ->
                        current.copy(
                            referenceDetailsState = current.referenceDetailsState.copy(
                                payeeDetails = current.referenceDetailsState.payeeDetails.copy(
                                    code = current.referenceDetailsState.payeeDetails.code.copy(
                                        errorText = error.message,
                                    )
                                )
                            ),
                        )
                    }
                }

                is PayeeError.PayeeParticularsError -> {
                    state.update { current ->
                        current.copy(
                            referenceDetailsState = current.referenceDetailsState.copy(
                                payeeDetails = current.referenceDetailsState.payeeDetails.copy(
                                    particulars = current.referenceDetailsState.payeeDetails.particulars.copy(
                                        errorText = error.message,
                                    )
                                ),
                            ),
                        )
                    }
                }

                is PayeeError.PayeeReferenceError -> {
                    state.update { current ->
                        current.copy(
                            referenceDetailsState = current.referenceDetailsState.copy(
                                payeeDetails = current.referenceDetailsState.payeeDetails.copy(
                                    reference = current.referenceDetailsState.payeeDetails.reference.copy(
                                        errorText = error.message,
                                    )
                                )
                            ),
                        )
                    }
                }
            }
        }
    }


    /**
     * Returns null when there is no requirement or when requirement.isValid accepts the value.
     * Otherwise it returns the requirement's hint, or a plural string built from minLength.
     */
    private fun lengthError(requirement: ReferenceDetailRequirements.Requirement?, value: String): String? {
        return when {
            requirement == null -> null
            else -> when (!requirement.isValid(value)) {
                // A failing requirement without a hint must have a minLength, or requireNotNull
                // throws IllegalArgumentException. minLength serves as both the plural count and
                // the format argument, so minLength 3 calls getQuantityString(id, 3, 3).
                true -> requirement.hint ?: requireNotNull(requirement.minLength).let { length ->
                    resources.getQuantityString(
                        PayeesIntegerIds.defaultLimitResId,
                        length,
                        length,
                    )
                }

                else -> null
            }
        }
    }

    /**
     * Wraps the shared length check so applyErrors can route the message to the particulars field.
     * codeError and referenceError do the same for their fields.
     */
    private fun particularsError(
        value: String,
        requirement: ReferenceDetailRequirements.Requirement?,
    ): PayeeError? {

        return lengthError(requirement, value)?.let { PayeeError.PayeeParticularsError(it) }
    }

    private fun codeError(value: String, requirement: ReferenceDetailRequirements.Requirement?): PayeeError? {
        return lengthError(requirement, value)?.let { PayeeError.PayeeCodeError(it) }
    }

    private fun referenceError(value: String, requirement: ReferenceDetailRequirements.Requirement?): PayeeError? {
        return lengthError(requirement, value)?.let { PayeeError.PayeeReferenceError(it) }
    }

    /**
     * Reads the latest payee fields, not the user's own fields. Returns at most three errors, in
     * the order particulars, code, reference.
     */
    private fun validate(): List<PayeeError> {

        val referenceDetailsState = state.value.referenceDetailsState.payeeDetails
        val referenceDetailsStateValidationRules = validationRules?.payeeReferenceRequirements

        val currentParticulars = PayeeParticularsNormalizer.normalize(referenceDetailsState.particulars.text.text)
        val currentPayeeCode = PayeeCodeNormalizer.normalize(referenceDetailsState.code.text.text)
        val currentReference = PayeeReferenceNormalizer.normalize(referenceDetailsState.reference.text.text)
        return listOfNotNull(
            particularsError(
                currentParticulars,
                referenceDetailsStateValidationRules?.particularsRequirement,
            ),
            codeError(currentPayeeCode, referenceDetailsStateValidationRules?.codeRequirement),
            referenceError(currentReference, referenceDetailsStateValidationRules?.referenceRequirement),
        )
    }

    companion object {
        /**
         * One screen name, derived from the route, tags every analytics action this view model
         * sends.
         */
        private val screenName = AnalyticsScreen(value = Route.PAYEE_REFERENCE_DETAIL.route)
    }

    /**
     * Builds the user's own fields from saved details. Missing values become empty text, and the
     * cursor is placed at the end. Unlike payee fields, these are not truncated.
     */
    private fun buildDetailFields(myDetails: MyReferenceDetails): MyDetailsState {
        val particulars = myDetails.particulars?.let { it } ?: ""

        val particularsTfv =
            TextFieldValue(
                text = particulars,
                selection = TextRange(myDetails.particulars?.length ?: 0),
            )
        val particulars1 = TextFieldState(
            text = particularsTfv,
            label = resources.getString(PayeesStringIds.particularsOptional),
        )

        val code = myDetails.code?.let { it } ?: ""
        val tfv = TextFieldValue(
            text = code,
            selection = TextRange(myDetails.code?.length ?: 0),
        )

        return MyDetailsState(
            particulars = particulars1,
            code = TextFieldState(
                text = tfv,
                label = resources.getString(PayeesStringIds.codeOptional),
            ),
        )
    }

    /**
     * Turns the payee details plus the loaded rules into field states. Each field is truncated to
     * maxLength or 12, with the cursor at the end.
     */
    private fun buildFormFields(payee: PayeeReferenceDetails): PayeeDetailsState {
        val requirementsForParticulars =
            validationRules?.payeeReferenceRequirements?.particularsRequirement
        val requirementsForCode =
            validationRules?.payeeReferenceRequirements?.codeRequirement
        val requirementsForReference =
            validationRules?.payeeReferenceRequirements?.referenceRequirement

        val requirementsForParticularsString = payee.particulars?.take(requirementsForParticulars?.maxLength ?: 12) ?: ""
        // A field with a minimum length above zero gets the "required" label
        val particularsLabelId = when (requirementsForParticulars?.minLength) {
            null, 0 -> PayeesStringIds.particularsOptional
            else -> PayeesStringIds.particularsRequired
        }

        // The hint is dropped when minLength is exactly 0, and a null requirement gives no hint
        // anyway. shouldShow comes from isRequired on the nullable requirement and later decides
        // what copyValuesToForm copies.
        val particulars = TextFieldState(
            text = TextFieldValue(
                text = requirementsForParticularsString,
                selection = TextRange(requirementsForParticularsString.length),
            ),
            label = resources.getString(particularsLabelId),
            hint = if (requirementsForParticulars?.minLength == 0) null else requirementsForParticulars?.hint,
            shouldShow = requirementsForParticulars.isRequired(),
        )

        // Same truncation, label and hint rules as particulars, using the code requirement.
        val requirementsForCodeString = payee.code?.take(requirementsForCode?.maxLength ?: 12) ?: ""
        val codeLabelId = when (requirementsForCode?.minLength) {
            null, 0 -> PayeesStringIds.codeOptional
            else -> PayeesStringIds.codeRequired
        }
        val tfv = TextFieldValue(
            text = requirementsForCodeString,
            selection = TextRange(requirementsForCodeString.length),
        )
        val code = TextFieldState(
            text = tfv,
            label = resources.getString(codeLabelId),
            hint = if (requirementsForCode?.minLength == 0) null else requirementsForCode?.hint,
            shouldShow = requirementsForCode.isRequired(),
        )

        // The reference follows the same rules but has no counterpart in the user's own details.
        val reference = payee.reference.let {
            val referenceLabelId = when (requirementsForReference?.minLength) {
                null, 0 -> PayeesStringIds.referenceOptional
                else -> PayeesStringIds.referenceRequired
            }
            val requirementsForReferenceString = payee.reference?.take(requirementsForReference?.maxLength ?: 12) ?: ""
            TextFieldState(
                text = TextFieldValue(
                    text = requirementsForReferenceString,
                    selection = TextRange(requirementsForReferenceString.length),
                ),
                label = resources.getString(referenceLabelId),
                hint = if (requirementsForReference?.minLength == 0) null else requirementsForReference?.hint,
                shouldShow = requirementsForReference.isRequired(),
            )
        }
        return PayeeDetailsState(
            particulars = particulars,
            code = code,
            reference = reference,
        )
    }

    /**
     * Needs validationRules set first, since buildFormFields reads it for every payee field.
     */
    private fun buildState(payeeReferenceDetails: ReferenceDetails) = ReferenceDetailsState(
        payeeDetails = buildFormFields(payee = payeeReferenceDetails.payeeReferenceDetails),
        myDetails = buildDetailFields(myDetails = payeeReferenceDetails.myReferenceDetails),
    )

    /**
     * These helpers read the latest stored value, so the focus handlers validate whatever text the
     * last change handler stored.
     */
    private fun getPayeeCode() = state.value.referenceDetailsState.payeeDetails.code.text.text
    private fun getPayeeReference() = state.value.referenceDetailsState.payeeDetails.reference.text.text
    private fun getPayeeParticulars() = state.value.referenceDetailsState.payeeDetails.particulars.text.text

    /**
     * Rebuilds the initial state with the current rules, so truncation and labels match before
     * comparing. An empty form that started without details also counts as unchanged.
     */
    private fun isUnchanged(): Boolean {
        val currentState = state.value.referenceDetailsState
        val initial = initialDetails?.run { buildState(this) }

        return (initialDetails == null && currentState.isEmpty()) || currentState.isSameReference(initial)
    }

    /**
     * Each implementation names the payee field its message belongs to, and applyErrors dispatches
     * on the concrete type.
     */
    interface PayeeError {
        val message: String

        data class PayeeParticularsError(override val message: String) : PayeeError
        data class PayeeCodeError(override val message: String) : PayeeError
        data class PayeeReferenceError(override val message: String) : PayeeError
    }
}


/**
 * Each normalizer returns its argument unchanged, so validation checks the text exactly as stored.
 */
private object PayeeParticularsNormalizer {
    fun normalize(particulars: String): String = particulars
}

private object PayeeCodeNormalizer {
    fun normalize(code: String): String = code
}

private object PayeeReferenceNormalizer {
    fun normalize(reference: String): String = reference
}
