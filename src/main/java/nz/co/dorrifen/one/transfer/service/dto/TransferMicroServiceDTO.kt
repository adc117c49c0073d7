/*
 * Builds the Gson-mapped JSON body for a transfer initiation request from a TransferRequestDTO.
 * The nested data classes mirror the JSON shape, and each SerializedName annotation sets its key.
 * The from factory parses and reformats the date, turns the amount into fixed two-decimal text,
 * and labels both account keys with one shared scheme name. It also copies the debtor and creditor
 * reference fields and attaches the Risk object the caller supplies.
 */
package nz.co.dorrifen.one.transfer.service.dto

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate
import app.databinding.common.DateUtils
import java.util.Locale

data class TransferMicroServiceDTO(
    @SerializedName("Data")
    val data: Data,
    @SerializedName("Risk")
    val risk: Risk
) {
    /**
     * Status, StatusReason and ConsentId default to null, and from never sets them, so requests
     * built there leave all three null.
     */
    data class Data(
        @SerializedName("Status")
        val status: String? = null,
        @SerializedName("StatusReason")
        val statusReason: String? = null,
        @SerializedName("Initiation")
        val initiation: Initiation,
        @SerializedName("ConsentId")
        val consentId: String? = null
    ) {
        /**
         * BypassDuplicateChecking is nullable, but from always fills it in from the request's
         * duplicate-check flag.
         */
        data class Initiation(
            @SerializedName("BypassDuplicateChecking")
            val bypassDuplicateChecking: Boolean?,
            @SerializedName("InstructionIdentification")
            val instructionIdentification: String,
            @SerializedName("EndToEndIdentification")
            val endToEndIdentification: String,
            @SerializedName("PaymentDate")
            val paymentDate: String,
            @SerializedName("InstructedAmount")
            val amount: InstructedAmount,
            @SerializedName("DebtorAccount")
            val debtorAccount: Account,
            @SerializedName("CreditorAccount")
            val creditorAccount: Account,
            @SerializedName("RemittanceInformation")
            val remittanceInformation: RemittanceInformation
        ) {
            /**
             * Amount is held as text so that from fixes its formatting once, when the object is
             * built.
             */
            data class InstructedAmount(
                @SerializedName("Amount")
                val amount: String,
                @SerializedName("Currency")
                val currency: String
            )
            /**
             * The Kotlin name accountKey is serialized under the JSON key Identification.
             */
            data class Account(
                @SerializedName("SchemeName")
                val schemeName: String,
                @SerializedName("Identification")
                val accountKey: String
            )
            data class RemittanceInformation(
                @SerializedName("Reference")
                val reference: Reference?
            ) {
                /**
                 * Both reference details are nullable here, but from always builds both of them,
                 * even when every field inside them is null.
                 */
                data class Reference(
                    @SerializedName("DebtorReference")
                    val debtorReference: ReferenceDetail?,
                    @SerializedName("CreditorReference")
                    val creditorReference: ReferenceDetail?
                ) {
                    data class ReferenceDetail(
                        @SerializedName("Particulars")
                        val particulars: String?,
                        @SerializedName("Code")
                        val code: String?,
                        @SerializedName("Reference")
                        val reference: String?
                    )
                }
            }
        }
    }
    /**
     * The app name and version defaults apply only when a caller builds Risk without those
     * arguments.
     */
    data class Risk(
        @SerializedName("PaymentContextCode")
        val paymentContextCode: String? = null,
        @SerializedName("EndUserAppName")
        val endUserAppName: String? = "Android",
        @SerializedName("EndUserAppVersion")
        val endUserAppVersion: String? = "34.6"
    )

    companion object {
        /**
         * Both the debtor and the creditor account use this scheme name, so the pair is always
         * described as the same kind of key.
         */
        private const val DORRIFEN_ONE_ACCOUNT_KEY_SCHEME_NAME = "SampleBankAccountKey"

        fun from(
            transferRequestDTO: TransferRequestDTO,
            instructionIdentification: String,
            endToEndIdentification: String,
            risk: Risk
        ): TransferMicroServiceDTO {
            // The request date is parsed here and then reformatted with isoDateFormatter, so the
            // output format does not depend on the input format.
            val paymentDate = DateUtils.parseLongDate(transferRequestDTO.date)
            // Duplicate checking is inverted: duplicateCheck true sends BypassDuplicateChecking
            // false. The amount uses Locale.US so the decimal separator is always a period,
            // whatever the device locale. For example, 12.5 becomes "12.50" and 1234.567 rounds to
            // "1234.57", with no grouping separators.
            val data = Data(
                initiation = Data.Initiation(
                    bypassDuplicateChecking = !transferRequestDTO.duplicateCheck,
                    paymentDate = paymentDate.format(DateUtils.isoDateFormatter),
                    amount = Data.Initiation.InstructedAmount(
                        amount = "%.2f".format(Locale.US, transferRequestDTO.amount),
                        currency = transferRequestDTO.currency,
                    ),
                    instructionIdentification = instructionIdentification,
                    endToEndIdentification = endToEndIdentification,
                    debtorAccount = Data.Initiation.Account(
                        schemeName = DORRIFEN_ONE_ACCOUNT_KEY_SCHEME_NAME,
                        accountKey = transferRequestDTO.accountKeyFrom
                    ),
                    creditorAccount = Data.Initiation.Account(
                        schemeName = DORRIFEN_ONE_ACCOUNT_KEY_SCHEME_NAME,
                        accountKey = transferRequestDTO.accountKeyTo
                    ),
                    remittanceInformation = Data.Initiation.RemittanceInformation(
                        Data.Initiation.RemittanceInformation.Reference(
                            debtorReference = Data.Initiation.RemittanceInformation.Reference.ReferenceDetail(
                                particulars = transferRequestDTO.fromParticulars,
                                code = transferRequestDTO.fromCode,
                                reference = transferRequestDTO.fromReference
                            ),
                            creditorReference = Data.Initiation.RemittanceInformation.Reference.ReferenceDetail(
                                particulars = transferRequestDTO.toParticulars,
                                code = transferRequestDTO.toCode,
                                reference = transferRequestDTO.toReference
                            )
                        )
                    ),
                )
            )

            // The risk argument is passed through as it is, so any defaults it carries come from
            // where the caller built it.
            return TransferMicroServiceDTO(data, risk)
        }
    }
}
