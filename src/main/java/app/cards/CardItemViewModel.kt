package app.cards

import cards.CardActionListener
import cards2.CardsState
import nz.co.dorrifen.one.manage_cards.list.CardItemType
import nz.co.dorrifen.one.manage_cards.model.CardStatus

/**
 * One row of the V1 manage-cards list, as its bindings read it. A tap opens the card's details
 * through the listener.
 */
class CardItemViewModel(private val item: CardsState.Item, private val listener: CardActionListener) {
    val name: String get() = item.name
    val cardNumber: String get() = item.cardNumber
    val cardKey: String get() = item.cardKey
    val tokenReferenceId: String get() = item.tokenReferenceId
    val type: CardItemType get() = item.type
    val statusRes: Int? get() = item.status.labelRes
    val descriptionRes: Int? get() = item.status.descriptionRes

    /** Cards the bank marks eligible offer "Add to Google Pay" until the wallet holds them. */
    val isAddToGooglePayVisible: Boolean get() = item.isEligibleForGooglePay && item.googlePayStatusLabel == null

    val isVisible: Boolean get() = item.status.isVisible

    /** Lost and stolen cards can no longer be opened. */
    val isDisabled: Boolean get() = item.status == CardStatus.Lost || item.status == CardStatus.Stolen

    fun onClick() = listener.onCardDetailClick(item.analyticsDescription, item.index)
}
