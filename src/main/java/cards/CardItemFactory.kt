package cards

import app.cards.CardItemViewModel
import cards2.CardsState

/**
 * Turns the V1 list's items into the rows its adapter binds: each card, and under an eligible
 * card not yet in the wallet its Google Pay row.
 */
class CardItemFactory {
    object Builder {
        fun convert(items: List<CardsState.Item>, listener: CardActionListener): List<CardItemViewModel> =
            items.flatMap { item ->
                val card = CardItemViewModel(item, listener)
                // A card the bank marks eligible offers "Add to Google Pay" under it until the wallet holds it.
                if (item.isEligibleForGooglePay && item.googlePayStatusLabel == null) {
                    listOf(card, CardItemViewModel(item, listener, isAddToGooglePayVisible = true))
                } else {
                    listOf(card)
                }
            }
    }
}
