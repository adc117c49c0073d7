package banking.navigation

import kotlinx.parcelize.Parcelize

/**
 * Parameters for navigation to the payment consent destination.
 * @param obaRequest - The OBA request for the consent flow.
 */
@Parcelize
data class PaymentConsentDestinationParams(
    val obaRequest: String
) : DestinationParameters {
    /**
     * The single required entry, with obaRequest passed as-is under its property name.
     */
    override fun toMap(): Map<String, String> =
        mapOf("obaRequest" to obaRequest)
}
