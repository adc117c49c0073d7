/*
 * Describes, for Gson, the JSON shape of a cards response. A top-level "Data" object holds two
 * unknown-card counts and a list of groups, and each group holds a list of card instances. The
 * @SerializedName strings, not the Kotlin property names, decide which JSON keys fill each field.
 * Several properties differ from their keys, so renaming a property is harmless but editing a
 * string breaks the mapping.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

import com.google.gson.annotations.SerializedName
import nz.co.dorrifen.one.manage_cards.model.CardHolderTypeV2
import nz.co.dorrifen.one.manage_cards.model.CardImageV2
import nz.co.dorrifen.one.manage_cards.model.CardStatusV2
import nz.co.dorrifen.one.manage_cards.model.CardTypeV2

data class CardsResponseDTO(
    @SerializedName(value = "Data")
    val data: CardData
) {
    data class CardData(
        @SerializedName(value = "UnknownPhysicalCards")
        val unknownPhysicalCards: Int,
        @SerializedName(value = "UnknownDigitalCards")
        val unknownDigitalCards: Int,
        @SerializedName(value = "Cards")
        val cardGroups: List<CardGroup>
    ) {
        /**
         * Each entry of the JSON "Cards" array becomes one group, and its card list sits under the
         * singular key "CardInstance".
         */
        data class CardGroup(
            @SerializedName(value = "CardInstance")
            val cardInstances: List<CardInstance>
        ) {
            /**
             * Nullable properties mark values that the response may omit or send as null. The
             * non-null String and Boolean properties are read on the assumption that their keys
             * are always present. The "Holder" key fills cardHolderType, and "ImageId" fills
             * cardImage, so Gson must be able to turn that JSON value into a CardImageV2.
             */
            data class CardInstance(
                @SerializedName(value = "CardNumber")
                val cardNumber: String,
                @SerializedName(value = "CardKey")
                val cardKey: String,
                @SerializedName(value = "CardType")
                val cardType: CardTypeV2?,
                @SerializedName(value = "Name")
                val name: String,
                @SerializedName(value = "Holder")
                val cardHolderType: CardHolderTypeV2?,
                @SerializedName(value = "Branding")
                val branding: String?,
                @SerializedName(value = "ExpiryDate")
                val expiryDate: String,
                @SerializedName(value = "ImageId")
                val cardImage: CardImageV2?,
                @SerializedName(value = "Status")
                val cardStatus: CardStatusV2?,
                @SerializedName(value = "BlockModifyDate")
                val blockModifyDate: String?,
                @SerializedName(value = "EligibleForDigitalPay")
                val isEligibleForDigitalPay: Boolean
            )
        }
    }
}
