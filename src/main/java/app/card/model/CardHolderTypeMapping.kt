/*
 * Maps a holder label to a CardHolderType.
 */
package app.card.model

import nz.co.dorrifen.one.data.cards.domain.CardHolderType

fun String.toCardHolderType(): CardHolderType {
    // Matching is exact and case-sensitive, so "primary card" gives UNKNOWN.
    return when (this) {
        "Primary Card" -> CardHolderType.PRIMARY
        "Additional Card" -> CardHolderType.ADDITIONAL
        "Joint Card" -> CardHolderType.JOINT
        else -> CardHolderType.UNKNOWN
    }
}
