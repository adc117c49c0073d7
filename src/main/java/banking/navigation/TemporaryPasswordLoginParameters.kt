package banking.navigation

import kotlinx.parcelize.Parcelize

/**
 * Parameters for logging in with a temporary password.
 * @param temporaryPassword - The temporary password.
 */
@Parcelize
data class TemporaryPasswordLoginParameters(
    val temporaryPassword: String
) : DestinationParameters {
    /**
     * The single entry's value is the temporary password itself, unmasked.
     */
    override fun toMap(): Map<String, String> =
        mapOf("temporaryPassword" to temporaryPassword)
}
