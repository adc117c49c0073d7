/*
 * Maps card image codes, which Gson reads from their SerializedName strings, to an image path.
 * Only CARD_14 and CARD_01 point at files bundled in the app's assets and set isLocalAsset to
 * true. Every other entry holds a relative path and keeps the default of false. Some codes share
 * one image: 500, 501 and 555 all use card-500.png, and 600 and 601 both use card-600.png.
 */
package nz.co.dorrifen.one.manage_cards.model

import com.google.gson.annotations.SerializedName

enum class CardImageV2(val url: String, val isLocalAsset: Boolean = false) {
    @SerializedName("14") CARD_14("file:///android_asset/images/digital.png", true),
    @SerializedName("01") CARD_01("file:///android_asset/images/paytags.png", true),
    @SerializedName("200") CARD_200("wone/images/cards/card-200.png"),
    @SerializedName("210") CARD_210("wone/images/cards/card-210.png"),
    @SerializedName("210v2") CARD_210_LOW_RATE("wone/images/cards/card-210v2.png"),
    @SerializedName("300") CARD_300("wone/images/cards/card-300.png"),
    @SerializedName("400") CARD_400("wone/images/cards/card-400.png"),
    @SerializedName("410") CARD_410("wone/images/cards/card-410.png"),
    @SerializedName("420") CARD_420("wone/images/cards/card-420.png"),
    @SerializedName("430") CARD_430("wone/images/cards/card-430.png"),
    @SerializedName("440") CARD_440("wone/images/cards/card-440.png"),
    @SerializedName("500") CARD_500("wone/images/cards/card-500.png"),
    @SerializedName("501") CARD_501("wone/images/cards/card-500.png"),
    @SerializedName("530") CARD_530("wone/images/cards/card-530.png"),
    @SerializedName("555") CARD_555("wone/images/cards/card-500.png"),
    @SerializedName("580") CARD_580("wone/images/cards/card-580.png"),
    @SerializedName("590") CARD_590("wone/images/cards/card-590.png"),
    @SerializedName("600") CARD_600("wone/images/cards/card-600.png"),
    @SerializedName("601") CARD_601("wone/images/cards/card-600.png"),
    /**
     * Only the literal string "unknown" maps to this entry, because a code that has no matching
     * annotation is not routed here.
     */
    @SerializedName("unknown") UNKNOWN("wone/images/cards/accounts-generic-card.png")
}
