package nz.co.dorrifen.one.manage_cards.model

import com.google.gson.annotations.SerializedName

/**
 * order is a sort key that differs from declaration order: PLASTIC 0, CARD89 1, PAY_TAG 2,
 * DORRIFEN_PAY 3, APPLE_PAY 4, GOOGLE_PAY 5, UNKNOWN 6. Four types share the label "other".
 */
enum class CardTypeV2(val label: String, val order: Int) {
    @SerializedName("PLASTIC") PLASTIC("physical", 0),
    @SerializedName("PAYTAG") PAY_TAG("tag", 2),
    @SerializedName("WESTPACPAY") DORRIFEN_PAY("dorrifen-pay", 3),
    @SerializedName("CARD89") CARD89("other", 1),
    @SerializedName("APPLEPAY") APPLE_PAY("other", 4),
    @SerializedName("GOOGLEPAY") GOOGLE_PAY("other", 5),
    @SerializedName("UNKNOWN") UNKNOWN("other", 6)
}
