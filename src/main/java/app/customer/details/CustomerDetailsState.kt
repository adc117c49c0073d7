/*
 * Customer details are either Idle with no data or Success carrying loaded CustomerDetails.
 */
package app.customer.details

import customer.details.CustomerDetails

sealed class CustomerDetailsState {
    object Idle : CustomerDetailsState()
    data class Success(val details: CustomerDetails) : CustomerDetailsState()
}
