/*
 * Builds the wallet's billing address from an OpcResponseDTO's billing details plus a separately
 * passed name, and turns it into a Tap and Pay UserAddress. map is the way in and toUserAddress
 * the way out.
 */
package wallet.token

import com.google.android.gms.tapandpay.UserAddress
import nz.co.dorrifen.one.manage_cards.service.dto.OpcResponseDTO

/**
 * The card holder's billing address that Google Pay asks for when a card is pushed to the wallet.
 */
data class OpcBillingMapper(
    val name: String,
    val address1: String,
    val address2: String,
    val locality: String,
    val administrativeArea: String,
    val countryCode: String,
    val postalCode: String,
    val phoneNumber: String,
) {
    /**
     * The arguments are positional, so the property order here must match the UserAddress
     * constructor's parameter order.
     */
    fun toUserAddress() = UserAddress(name, address1, address2, locality, administrativeArea, countryCode, postalCode, phoneNumber)

    companion object {
        internal fun map(name: String, billingDetails: OpcResponseDTO.OpcData.BillingDetails): OpcBillingMapper {
            val address = billingDetails.billingAddressDetails
            return OpcBillingMapper(
                name = name,
                address1 = address.billingStreetAddressLine1.ifBlank { address.billingStreetAddress },
                address2 = address.billingStreetAddressLine2,
                locality = address.billingCity,
                administrativeArea = address.billingAdminArea,
                countryCode = address.billingCountryCode,
                postalCode = address.billingPostalCode,
                phoneNumber = billingDetails.phoneNumber,
            )
        }
    }
}
