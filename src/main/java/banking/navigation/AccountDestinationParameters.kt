package banking.navigation

import kotlinx.parcelize.Parcelize

/**
 * Parameters for navigation to an account destination.
 * @param accountNumber - The account number of the destination.
 */
@Parcelize
data class AccountDestinationParameters(
    val accountNumber: String
) : DestinationParameters {
    /**
     * Covariant return type: callers holding this concrete type get Map<String, String>.
     */
    override fun toMap(): Map<String, String> =
        mapOf("accountNumber" to accountNumber)
}
