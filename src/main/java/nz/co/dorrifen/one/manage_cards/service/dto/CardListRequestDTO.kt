/*
 * Gson request body that nests the wallet's local and remote cards under the JSON keys Data,
 * Wallet and Cards, each card carrying Dpan, Fpan and Status strings.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

import com.google.gson.annotations.SerializedName

data class CardListRequestDTO(
    @SerializedName("Data")
    val data: Data
) {
    data class Data(
        @SerializedName("Wallet")
        val wallet: Wallet
    ) {
        data class Wallet(
            @SerializedName("Type")
            val type: String = "GooglePay",

            @SerializedName("Cards")
            val cards: Cards
        ) {
            data class Cards(
                @SerializedName("Local")
                val localCards: List<Card>,

                @SerializedName("Remote")
                val remoteCards: List<Card> = emptyList()
            ) {
                data class Card(
                    @SerializedName("Dpan")
                    val dpan: String,

                    @SerializedName("Fpan")
                    val fpan: String,

                    @SerializedName("Status")
                    val status: String
                )
            }
        }
    }
}
