package app.feature.cards

import model.CardOverlayState
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardState

/**
 * One card in the carousel.
 */
data class CarouselPage(
    val id: String,
    val subtitle: String,
    val caption: String,
    val description: String,
    val state: CardState,
    val imageId: Int?,
    val overlay: CardOverlayState?,
    val showWallet: Boolean,
)
