/*
 * Builds an outgoing recurring payment request from flat form values. The constructor strips
 * whitespace from both account numbers and copies the optional statement details onto payer and
 * payee. It then wraps everything in a RecurringPaymentInfo together with the shared fee list. The
 * verification objects sit beside that info at the top level of the request.
 */
package nz.co.dorrifen.one.transfer.recurringpayment.dto

import com.google.gson.annotations.SerializedName
import nz.co.dorrifen.one.model.StatementDetails

class RecurringPaymentRequestDTO(
    amount: String,
    date: String,
    payerAccountNumber: String,
    payeeAccountNumber: String,
    payeeAccountName: String,
    frequencyCode: String,
    bypassDuplicateCheck: Boolean,
    @SerializedName("oneTimeVerification") val oneTimeVerification: OneTimeVerification? = null,
    @SerializedName("kbaValidation") val kbaValidation: KbaValidation? = null,
    details: StatementDetails? = null
) {

    @SerializedName("paymentFeatureLevel") val paymentFeatureLevel = 2
    @SerializedName("recurringPaymentInfo") val recurringPaymentInfo: RecurringPaymentInfo

    init {
        // Removes every whitespace character, so "12 3456" becomes "123456". Tabs and newlines are
        // removed as well.
        val payerAccountNumberNoSpaces = payerAccountNumber.replace("\\s".toRegex(), "")
        // When details is null, every particular, code and reference passed here is null.
        val payer = Payer(details?.fromParticular, details?.fromCode, payerAccountNumberNoSpaces)

        val payeeAccountNumberNoSpaces = payeeAccountNumber.replace("\\s".toRegex(), "")
        val payee = Payee(payeeAccountName, details?.toParticular, details?.toReference, details?.toCode, payeeAccountNumberNoSpaces)

        // Fields not passed here keep the data class defaults, such as the empty end date.
        recurringPaymentInfo = RecurringPaymentInfo(
            bypassDuplicateCheck = bypassDuplicateCheck,
            startDate = date,
            frequencyCode = frequencyCode,
            regularPaymentAmount = amount,
            payer = payer,
            payee = payee,
            fees = constantFees
        )
    }

    companion object {
        /**
         * Every request holds this same list instance, so changing it would change the fees of all
         * requests.
         */
        private val constantFees = arrayListOf(
            Fees(feeType = "BillPayment", feeApplication = "S"),
            Fees(feeType = "AutomaticPayment", feeApplication = "N"),
            Fees(feeType = "MaintenanceCharge", feeApplication = "Y", reason = "6")
        )
    }
}
