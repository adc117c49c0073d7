package banking.navigation

import kotlinx.parcelize.Parcelize

/**
 * Parameters for navigation to Pay and Transfer destination.
 * @param fromAccountNumber - A pre-filled source account number.
 * @param toAccountNumber - A pre-filled destination account number.
 * @param amount - A pre-filled amount.
 * @param backButtonEnabled - Indicates whether the back button should be enabled or not.
 * @param refreshPage - Indicates whether the page should be refreshed or not.
 * @param isPayTaxEnabled - Indicates whether pay tax is enabled or not.
 * @param overseasPayment - Indicates whether an overseas payment is selected or not.
 */
@Parcelize
data class PayAndTransferDestinationParams(
    val fromAccountNumber: String? = null,
    val toAccountNumber: String? = null,
    val amount: Double? = null,
    val backButtonEnabled: Boolean = false,
    val refreshPage: Boolean = false,
    val isPayTaxEnabled: Boolean? = null,
    val overseasPayment: Boolean? = null
) : DestinationParameters {
    /**
     * Null optional fields are omitted rather than stored, while both Boolean flags are always
     * present. With all defaults the map is {backButtonEnabled=false, refreshPage=false}.
     */
    override fun toMap(): Map<String, Any> =
        buildMap {
            // Keys are shortened to "from" and "to", not the property names.
            fromAccountNumber?.let { put("from", it) }
            toAccountNumber?.let { put("to", it) }
            amount?.let { put("amount", it) }
            put("backButtonEnabled", backButtonEnabled)
            put("refreshPage", refreshPage)
            // Keyed as "payTaxEnabled", without the "is" prefix.
            isPayTaxEnabled?.let { put("payTaxEnabled", it) }
            overseasPayment?.let { put("overseasPayment", it) }
        }
}
