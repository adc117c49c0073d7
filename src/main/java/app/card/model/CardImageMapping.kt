/*
 * Converts a code string into a CardImage constant, with UNKNOWN for any unlisted code.
 */
package app.card.model

import nz.co.dorrifen.one.data.cards.domain.CardImage

fun String.toCardImage(): CardImage {
    // Matching is by exact string, so leading zeros matter: "01" gives CARD_01, but "1" gives
    // UNKNOWN.
    return when (this) {
        "01" -> CardImage.CARD_01
        "14" -> CardImage.CARD_14
        "200" -> CardImage.CARD_200
        "210" -> CardImage.CARD_210
        "300" -> CardImage.CARD_300
        "400" -> CardImage.CARD_400
        "410" -> CardImage.CARD_410
        "420" -> CardImage.CARD_420
        "430" -> CardImage.CARD_430
        "440" -> CardImage.CARD_440
        "501" -> CardImage.CARD_501
        "530" -> CardImage.CARD_530
        "555" -> CardImage.CARD_555
        "580" -> CardImage.CARD_580
        "590" -> CardImage.CARD_590
        "600" -> CardImage.CARD_600
        "601" -> CardImage.CARD_601
        else -> CardImage.UNKNOWN
    }
}
