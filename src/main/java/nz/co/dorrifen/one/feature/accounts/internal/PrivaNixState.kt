package nz.co.dorrifen.one.feature.accounts.internal

import accounts.PrivaNixNotification

/**
 * The online EFTPOS banner: a request waiting for the customer, or one that timed out.
 */
sealed class PrivaNixState {
    data class Active(val notification: PrivaNixNotification) : PrivaNixState()

    data class Expired(val merchantName: String) : PrivaNixState()
}
