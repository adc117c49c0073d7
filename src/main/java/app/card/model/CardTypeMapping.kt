/*
 * Converts a type name into a CardType and rejects unknown names.
 */
package app.card.model

import nz.co.dorrifen.one.data.cards.domain.CardType

fun String.toCardType(): CardType {
    // There is no fallback here: an unlisted or differently cased name throws
    // IllegalArgumentException, which callers must handle.
    return when (this) {
        "DORRIFEN_PAY" -> CardType.DORRIFEN_PAY
        "GOOGLE_PAY" -> CardType.GOOGLE_PAY
        "PHYSICAL" -> CardType.PHYSICAL
        "PAY_TAG" -> CardType.PAY_TAG
        "PLASTIC" -> CardType.PLASTIC
        "APPLE_PAY" -> CardType.APPLE_PAY
        "CARD89" -> CardType.CARD89
        else -> throw IllegalArgumentException("Unknown CardType")
    }
}
