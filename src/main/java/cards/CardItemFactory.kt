package cards

import app.cards.CardItemViewModel
import cards2.CardsState

/**
 * Turns the V1 list's items into the rows its adapter binds.
 */
class CardItemFactory {
    object Builder {
        fun convert(items: List<CardsState.Item>, listener: CardActionListener): List<CardItemViewModel> =
            items.map { CardItemViewModel(it, listener) }
    }
}
