/*
 * Gson model for the card-list response. Data holds two counts of unknown physical and digital
 * cards, plus a list of cards. Each card wraps a list of instances. Each instance carries the
 * card's identity, holder, expiry, image and status fields, and its Google Pay eligibility.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

import com.google.gson.annotations.SerializedName

data class CardListResponseDTO(
    @SerializedName("Data")
    val data: CardData
) {

    data class CardData(
        @SerializedName("UnknownPhysicalCards")
        val unknownPhysicalCards: Int,
        @SerializedName("UnknownDigitalCards")
        val unknownDigitalCards: Int,
        @SerializedName("Cards")
        val cards : List<Card>
    ) {
        data class Card(
            @SerializedName("CardInstance")
            val cardInstances: List<CardInstance>
        ){
            data class CardInstance(
                @SerializedName("CardNumber")
                val cardNumber: String,

                @SerializedName("CardKey")
                val cardKey: String,

                @SerializedName("CardType")
                val cardType: String,

                @SerializedName("Name")
                val name: String,

                @SerializedName("Holder")
                val holder: String,

                @SerializedName("Branding")
                val branding: String?,

                @SerializedName("ExpiryDate")
                val expiryDate: String,

                @SerializedName("ImageUrl")
                val imageUrl: String,

                @SerializedName("Status")
                val status: String?,

                @SerializedName("BlockModifyDate")
                val blockModifyDate: String? = null,

                @SerializedName("EligibleForGooglePay")
                val isEligibleForGooglePay: Boolean,

                @SerializedName("GooglePayStatusLabel")
                val googlePayStatusLabel: String?
            )
        }
    }
}
