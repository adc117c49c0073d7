/*
 * Maps a JSON response, whose payload sits under a top-level "Data" key, onto nested Kotlin data
 * classes through Gson's @SerializedName annotations. Each nested class stands for one nested JSON
 * object, so the path Data, then BillingDetails, then BillingAddressDetails follows the JSON
 * shape. The annotation strings must match the keys exactly, capitalisation included, because the
 * Kotlin property names differ from them.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

import com.google.gson.annotations.SerializedName

internal data class OpcResponseDTO(
    @SerializedName("Data") val data: OpcData
) {
    /**
     * OpcSuccess carries this object as its payload.
     */
    data class OpcData(
        @SerializedName("Opc") val opc: String,
        @SerializedName("Fpan") val fpan: String,
        @SerializedName("ExpiryDate") val expiryDate: String,
        @SerializedName("Name") val name: String,
        @SerializedName("BillingDetails") val billingDetails: BillingDetails
    ) {
        data class BillingDetails(
            @SerializedName("PhoneNumber") val phoneNumber: String,
            @SerializedName("BillingAddressDetails") val billingAddressDetails: BillingAddressDetails
        ) {
            data class BillingAddressDetails(
                @SerializedName("BillingPostalCode") val billingPostalCode: String,
                @SerializedName("BillingStreetAddress") val billingStreetAddress: String,
                @SerializedName("BillingCountryCode") val billingCountryCode: String,
                @SerializedName("BillingCity") val billingCity: String,
                @SerializedName("BillingAdminArea") val billingAdminArea: String,
                @SerializedName("BillingStreetAddressLine1") val billingStreetAddressLine1: String,
                @SerializedName("BillingStreetAddressLine2") val billingStreetAddressLine2: String
            )
        }
    }
}
