/*
 * Gives the JSON shape the repository decodes, with the fields nested under
 * response.productsResponse. A missing customerId, auiid or serverDate makes decoding fail, the
 * optional fields default to null, and kbaStatus is read into isOnlineGuardianSetupRequired.
 */
package nz.co.dorrifen.one.data.customer.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Mf8CustomerDetailsResponseDto(
    val response: Response
) {
    @Serializable
    data class Response(
        val productsResponse: ProductsResponse
    ) {
        @Serializable
        data class ProductsResponse(
            val customerId: String,
            val auiid: String,
            val passwordChangeRequired: Boolean? = null,
            val firstTimeSetupRequired: Boolean? = null,
            @SerialName("kbaStatus")
            val isOnlineGuardianSetupRequired: String? = null,
            val serverDate: String,
        )
    }
}
