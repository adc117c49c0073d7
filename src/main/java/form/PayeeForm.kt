/*
 * Gives the payee form short String, TextFieldValue and payee-detail extensions for account
 * numbers and references. Apart from accountBody, which filters the text itself, each one wraps
 * the text in a PassthroughFormatter or passes the value straight to the matching payees.account
 * function, and returns that result unchanged, so the form's rules live there.
 */
package form

import androidx.compose.ui.text.input.TextFieldValue
import nz.co.dorrifen.one.data.payees.domain.PayeeDetail
import nz.co.dorrifen.one.feature.payees.internal.reference.ReferenceDetailRequirements
import payee.reference.PayeeReferenceDetails
import payees.account.PassthroughFormatter
import payees.account.Requirements
import payees.account.formatted
import payees.account.isBlank
import payees.account.isCursorAtTheEnd
import payees.account.isIrdAccount
import payees.account.isValid
import payees.account.leadingLengthToCheck
import payees.account.suffixPadded
import payees.account.toPayeeAccountNumberInputFieldStateString
import payees.account.toReferenceDetailRequirements

// The payee form's account-number and reference rules (payees.account) as the form reads them.

// The digits and dashes of what was typed, e.g. "01 0049x" gives "010049".
internal val String.accountBody: String get() = filter { it.isDigit() || it == '-' }

/**
 * Formatted from the raw text each time it is read; nothing is cached between reads.
 */
internal val String.formatted: String get() = PassthroughFormatter(this).formatted().value

internal fun String.padSuffix(): String = PassthroughFormatter(this).suffixPadded().value

internal fun String.isDashDeletion(newText: String): Boolean = leadingLengthToCheck(newText)

internal fun String.toAccountInput(): String = PassthroughFormatter(this).toPayeeAccountNumberInputFieldStateString().value

/**
 * isBlankAccount, isValidAccountNumber and isIrdAccount each build a fresh formatter from the text
 * on every read.
 */
internal val String.isBlankAccount: Boolean get() = PassthroughFormatter(this).isBlank()

internal val String.isValidAccountNumber: Boolean get() = PassthroughFormatter(this).isValid()

internal val String.isIrdAccount: Boolean get() = PassthroughFormatter(this).isIrdAccount()

/**
 * Delegates to isCursorAtTheEnd on the same value, so the selection and text both come from the
 * field state itself.
 */
internal val TextFieldValue.isCursorAtEnd: Boolean get() = isCursorAtTheEnd()

internal fun PayeeReferenceDetails.matchesReference(requirements: ReferenceDetailRequirements): Boolean =
    Requirements(requirements)

internal fun PayeeDetail.toReferenceRequirements(): ReferenceDetailRequirements = toReferenceDetailRequirements()
