/*
 * Describes the JSON shape decoded with kotlinx.serialization, nested as root "Data", then cards,
 * then card instances, with each property bound to the capitalized key in its @SerialName.
 */
package nz.co.dorrifen.one.data.cards.internal.api.dto.microservice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MicroServiceCardsDto(
    @SerialName("Data")
    val data: Data
) {
    /**
     * Both counts and Cards have no default, so a response missing any of these keys fails to
     * decode.
     */
    @Serializable
    data class Data(
        @SerialName("UnknownPhysicalCards")
        val unknownPhysicalCards: Int,
        @SerialName("UnknownDigitalCards")
        val unknownDigitalCards: Int,
        @SerialName("Cards")
        val cards: List<Card>
    ) {
        /**
         * One card can hold several instances, or none if CardInstance is an empty array.
         */
        @Serializable
        data class Card(
            @SerialName("CardInstance")
            val cardInstance: List<CardInstance>
        ) {
            /**
             * Only BlockModifyDate, Branding and EligibleForSecureData may be absent: the first
             * two decode as null, the flag as false. ExpiryDate and BlockModifyDate stay as
             * unparsed strings.
             */
            @Serializable
            data class CardInstance(
                @SerialName("CardNumber")
                val cardNumber: String,

                @SerialName("CardType")
                val cardType: String,

                @SerialName("ExpiryDate")
                val expiryDate: String,

                @SerialName("BlockModifyDate")
                val blockModifyDate: String? = null,

                @SerialName("CardKey")
                val cardKey: String,

                @SerialName("Name")
                val name: String,

                @SerialName("Holder")
                val holder: String,

                @SerialName("Branding")
                val branding: String? = null,

                @SerialName("Status")
                val status: String,

                @SerialName("ImageId")
                val imageId: String,

                @SerialName("EligibleForDigitalPay")
                val eligibleForDigitalPay: Boolean,

                @SerialName("EligibleForSecureData")
                val eligibleForSecureData: Boolean = false,
            )
        }
    }
}
