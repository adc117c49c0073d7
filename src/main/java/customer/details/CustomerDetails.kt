/*
 * Holds customer identifiers, setup and password-change flags, and the server date as one
 * immutable value.
 */
package customer.details

import java.time.ZonedDateTime

data class CustomerDetails(
    val customerId: String,
    val analyticsCustomerId: String,
    val isPasswordChangeRequired: Boolean,
    val isFirstTimeSetupRequired: Boolean,
    val isOnlineGuardianSetupRequired: Boolean,
    val serverDate: ZonedDateTime
)
