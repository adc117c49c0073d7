package model

import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardOverlayIcon

/**
 * The icon and text drawn over a card image that cannot be used.
 */
data class CardOverlayState(
    val icon: CardOverlayIcon,
    val text: String,
)
