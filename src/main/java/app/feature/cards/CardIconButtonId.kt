package app.feature.cards

import nz.co.dorrifen.one.feature.cards.internal.CardsContract.IconButtonType

/**
 * One of the round buttons under a card; active is the button's on state (e.g. blocked).
 */
data class CardIconButtonId(
    val type: IconButtonType,
    val active: Boolean,
    val enabled: Boolean,
)
