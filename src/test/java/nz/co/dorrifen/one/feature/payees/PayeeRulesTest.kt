/*
 * Builds the payee entry form and reference detail view models directly from the app's resources
 * and an analytics tracker, with no screen involved. Each test feeds them TextFieldValues and
 * focus changes and reads the result back from their state. Formatting, validation errors and the
 * done event all appear in that state right after each call.
 */
package nz.co.dorrifen.one.feature.payees

import analytics.AnalyticsTracker
import analytics.GlobalAnalyticsState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.serialization.json.Json
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.one.data.payees.internal.Mf8PayeesRepository
import nz.co.dorrifen.one.feature.payees.internal.entryform.PayeeEntryFormViewModel
import nz.co.dorrifen.one.feature.payees.internal.reference.PayeeReferenceDetailsViewModel
import nz.co.dorrifen.one.feature.payees.internal.reference.ReferenceDetailRequirements
import nz.co.dorrifen.one.feature.payees.internal.reference.ReferenceDetailRequirements.Requirement
import nz.co.dorrifen.one.feature.payees.internal.reference.ReferenceState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payee.reference.MyReferenceDetails
import payee.reference.PayeeReferenceDetails
import payee.reference.ReferenceDetails
import payees.PayeesRepositoryAdapter

/** The payee form's local rules: account-number formatting and checks, and the reference fields' limits. */
@RunWith(RobolectricTestRunner::class)
class PayeeRulesTest {

    private val resources = RuntimeEnvironment.getApplication().resources
    private val analyticsTracker = AnalyticsTracker(GlobalAnalyticsState())
    /**
     * All three flags are false, so passing it to a focus handler reads as the field being left.
     */
    private val blurred = object : FocusState {
        override val isFocused = false
        override val hasFocus = false
        override val isCaptured = false
    }

    @Test
    fun accountNumberIsFormattedAndCheckedOnTheForm() {
        val form = PayeeEntryFormViewModel(resources, PayeesRepositoryAdapter(Mf8PayeesRepository(NetworkAdapter(), Json)), analyticsTracker)
        fun type(text: String) = form.onAccountNumberChanged(TextFieldValue(text))
        // Re-reads the form's current state on each call, so an assertion sees the result of the
        // call just before it.
        fun field() = form.stateFlow.value.accountNumberInput

        type("12-3")
        // Going from "12-3" to "123" is deleting the inner dash; the form refuses that and keeps
        // "12-3".
        type("123")
        assertEquals("deleting a dash inside the number keeps it", "12-3", field().text.text)
        type("12-")
        type("12")
        assertEquals("a trailing dash can be deleted", "12", field().text.text)

        // On blur the digits are grouped as 2-4-7 with a trailing dash and an empty last part:
        // 01-0902-0068389-. The field also gets an error.
        type("0109020068389")
        form.onAccountNumberFocusChanged(blurred)
        assertEquals("01-0902-0068389-", field().text.text)
        assertEquals("Enter a valid account number", field().errorText)

        // Fifteen digits group as 2-4-7-3, giving 03-0049-0001100-027. This number raises an error
        // dialog rather than a field error.
        type("030049000110027")
        form.onAccountNumberFocusChanged(blurred)
        assertEquals("03-0049-0001100-027", field().text.text)
        assertEquals("Inland Revenue account", form.stateFlow.value.errorDialogMessage?.title)
        // Clearing both empties the text and dismisses the dialog.
        form.clearAccountNumber()
        assertEquals("", field().text.text)
        assertNull(form.stateFlow.value.errorDialogMessage)
    }

    @Test
    fun referenceFieldsKeepToTheirLimits() {
        val reference = PayeeReferenceDetailsViewModel(resources, analyticsTracker)
        // Particulars must be 2 to 5 characters and show their hint, and the reference must be 3
        // to 8 with prefill INV. The code uses Requirement's defaults.
        reference.initialise(
            ReferenceDetails(PayeeReferenceDetails(), MyReferenceDetails()),
            ReferenceDetailRequirements(
                ReferenceDetailRequirements.PayeeReferenceRequirement(
                    particularsRequirement = Requirement(minLength = 2, maxLength = 5, show = true, hint = "Your customer number"),
                    codeRequirement = Requirement(),
                    referenceRequirement = Requirement(minLength = 3, maxLength = 8, show = true, prefillValue = "INV"),
                )
            ),
            null,
        )
        fun payee() = reference.getState().value.referenceDetailsState.payeeDetails

        reference.onParticularsChanged(TextFieldValue("AB#CDEFG"))
        // Worked example: removing # from AB#CDEFG gives ABCDEFG, which is then cut to 5
        // characters, ABCDE.
        assertEquals("stripped, then cut to the maximum", "ABCDE", payee().particulars.text.text)
        reference.onParticularsChanged(TextFieldValue("A"))
        reference.onReferenceChanged(TextFieldValue("12"))
        reference.onDone()
        // Too short for particulars (1 character against a minimum of 2) shows the requirement's
        // hint as the error text.
        assertEquals("Your customer number", payee().particulars.errorText)
        assertEquals("Enter at least 3 characters", payee().reference.errorText)
        // With any field invalid, onDone emits no navigation event.
        assertNull(reference.getState().value.navigationEvent)

        reference.onParticularsChanged(TextFieldValue("AB"))
        reference.onReferenceChanged(TextFieldValue("123"))
        reference.onDone()
        // The typed 123 replaces the INV prefill. The empty code and both empty payer fields come
        // through as empty strings.
        assertEquals(
            ReferenceState.OnDone(ReferenceDetails(PayeeReferenceDetails("", "AB", "123"), MyReferenceDetails("", ""))),
            reference.getState().value.navigationEvent,
        )
    }
}
