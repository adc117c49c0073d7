/*
 * Maps payee data, entry-form state and request inputs to each other. A PayeeDetail yields
 * reference values and their requirements, and a Payee yields reference state. A filled entry form
 * yields add or edit input with the dashes stripped from the account number. The file also holds
 * small checks on cursor position, string length and reference validity.
 */
package payees.account

import androidx.compose.ui.text.input.TextFieldValue
import nz.co.dorrifen.one.feature.payees.internal.entryform.PayeeEntryState
import nz.co.dorrifen.one.feature.payees.internal.reference.ReferenceDetailRequirements
import nz.co.dorrifen.one.feature.payees.internal.reference.ReferenceDetailRequirements.PayeeReferenceRequirement
import nz.co.dorrifen.one.feature.payees.internal.reference.ReferenceDetailRequirements.Requirement
import nz.co.dorrifen.one.feature.payees.internal.reference.isValid
import payee.reference.MyReferenceDetails
import payee.reference.PayeeReferenceDetails
import payee.reference.ReferenceDetails
import nz.co.dorrifen.one.data.payees.domain.AddPayeeInput
import nz.co.dorrifen.one.data.payees.domain.EditPayeeInput
import nz.co.dorrifen.one.data.payees.domain.Payee
import nz.co.dorrifen.one.data.payees.domain.PayeeDetail

/**
 * True only when nothing is selected and the caret sits after the last character. A selection
 * ending at the end, but starting earlier, returns false.
 */
internal fun TextFieldValue.isCursorAtTheEnd(): Boolean {
    return this.text.length == this.selection.end &&
        this.text.length == this.selection.start
}

/**
 * True only when the receiver is exactly one character longer, contains a dash, and the argument
 * has none. For example, "12-" against "12" gives true, and "12-3" against "12" gives false.
 */
internal fun String.leadingLengthToCheck(lengthToCheck: String): Boolean {
    val lengthDifference = this.length - lengthToCheck.length
    return lengthDifference == 1 && contains("-") && !lengthToCheck.contains("-")
}

/**
 * formatted() ends in a dash at exact group lengths, so 123456 gives 12-3456-, which is returned
 * as 12-3456. Any other dash stays.
 */
internal fun PassthroughFormatter.toPayeeAccountNumberInputFieldStateString(): PassthroughFormatter =
    PassthroughFormatter(this.formatted().value.removeSuffix("-"))

/**
 * Checks code, then particulars, then reference, and returns false at the first value its
 * requirement rejects. A missing requirement, or a missing payeeReferenceRequirements, counts as
 * passing. My-reference requirements are never checked here.
 */
internal fun PayeeReferenceDetails.Requirements(referenceDetailRequirements: ReferenceDetailRequirements): Boolean {
    val requirement = referenceDetailRequirements.payeeReferenceRequirements?.codeRequirement
    if (referenceDetailRequirements.payeeReferenceRequirements != null &&
        requirement != null && !requirement.isValid(code)
    ) return false
    if (referenceDetailRequirements.payeeReferenceRequirements?.particularsRequirement != null &&
        !referenceDetailRequirements.payeeReferenceRequirements.particularsRequirement.isValid(particulars)
    ) return false
    if (referenceDetailRequirements.payeeReferenceRequirements?.referenceRequirement != null &&
        !referenceDetailRequirements.payeeReferenceRequirements.referenceRequirement.isValid(reference)
    ) return false
    return true
}

/**
 * A value is kept only when its shown flag is exactly true. A null or false flag gives null. Both
 * my-reference fields always start as null.
 */
internal fun PayeeDetail.toReferenceDetails() = ReferenceDetails(
    payeeReferenceDetails = PayeeReferenceDetails(
        code = if (codeShown == true) codeValue else null,
        particulars = if (particularsShown == true) particularsValue else null,
        reference = if (referenceShown == true) referenceValue else null
    ),
    myReferenceDetails = MyReferenceDetails(null, null)
)

/**
 * Copies the payee's stored reference values as they are, without show checks. Requirements are
 * left null, so a later requirements check treats every field as passing.
 */
internal fun Payee.toReferenceDetailsState() = ReferenceDetailsState(
    referenceDetails = ReferenceDetails(
        payeeReferenceDetails = PayeeReferenceDetails(payeeCode, payeeParticulars, payeeReference),
        myReferenceDetails = MyReferenceDetails(myCode, myParticulars)
    ),
    referenceDetailRequirements = null
)

/**
 * A null shown flag becomes false. Each requirement takes the current value as its prefill,
 * whether or not that field is shown.
 */
internal fun PayeeDetail.toReferenceDetailRequirements() = ReferenceDetailRequirements(
    payeeReferenceRequirements = PayeeReferenceRequirement(
        codeRequirement = Requirement(
            minLength = codeMinLength,
            maxLength = codeMaxLength,
            show = codeShown ?: false,
            hint = codeHint,
            prefillValue = codeValue
        ),
        particularsRequirement = Requirement(
            minLength = particularsMinLength,
            maxLength = particularsMaxLength,
            show = particularsShown ?: false,
            hint = particularsHint,
            prefillValue = particularsValue
        ),
        referenceRequirement = Requirement(
            minLength = referenceMinLength,
            maxLength = referenceMaxLength,
            show = referenceShown ?: false,
            hint = referenceHint,
            prefillValue = referenceValue
        )
    ),
    myReferenceRequirements = null
)

/**
 * When truncateName is false, takeIf yields null and the Elvis operator falls back to the full
 * name. When it is true, a 35-character name is cut to its first 30 characters. The account number
 * is sent as digits, so 03-1234-5678901-023 becomes 0312345678901023. Every reference field is
 * null when referenceDetails is null.
 */
internal fun PayeeEntryState.toPayeeRequest(truncateName: Boolean) = AddPayeeInput(
    name = nameInput.text.text.take(30).takeIf { truncateName } ?: nameInput.text.text,
    accountNumber = accountNumberInput.text.text.replace("-", ""),
    nickName = nicknameInput.text.text,
    referenceCode = referenceDetailsState.referenceDetails?.payeeReferenceDetails?.code,
    referenceParticulars = referenceDetailsState.referenceDetails?.payeeReferenceDetails?.particulars,
    referenceValue = referenceDetailsState.referenceDetails?.payeeReferenceDetails?.reference,
    myReferenceCode = referenceDetailsState.referenceDetails?.myReferenceDetails?.code,
    myReferenceParticulars = referenceDetailsState.referenceDetails?.myReferenceDetails?.particulars
)

/**
 * Builds the same fields as toPayeeRequest, except that the name is never truncated. The edit also
 * carries the payee id and the given version, which may be null.
 */
internal fun PayeeEntryState.toPayeeUpdateRequest(payeeId: String, payeeVersion: String?) = EditPayeeInput(
    id = payeeId,
    name = nameInput.text.text,
    accountNumber = accountNumberInput.text.text.replace("-", ""),
    nickName = nicknameInput.text.text,
    referenceCode = referenceDetailsState.referenceDetails?.payeeReferenceDetails?.code,
    referenceParticulars = referenceDetailsState.referenceDetails?.payeeReferenceDetails?.particulars,
    referenceValue = referenceDetailsState.referenceDetails?.payeeReferenceDetails?.reference,
    myReferenceCode = referenceDetailsState.referenceDetails?.myReferenceDetails?.code,
    myReferenceParticulars = referenceDetailsState.referenceDetails?.myReferenceDetails?.particulars,
    version = payeeVersion
)
