package model

import nz.co.dorrifen.one.core.composeui.components.iconbutton.TileIconButtonModel.ToggleStatus
import nz.co.dorrifen.one.feature.cards.internal.ui.CardIconButtonModel.Type

/**
 * One tile of the card options grid.
 */
data class CardIconItem(
    val type: Type,
    val status: ToggleStatus = ToggleStatus.NONE,
)
