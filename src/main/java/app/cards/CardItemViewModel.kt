package app.cards

import cards.CardActionListener
import cards2.CardsState
import nz.co.dorrifen.one.manage_cards.list.CardItemType
import nz.co.dorrifen.one.manage_cards.model.CardStatus

/**
 * One row of the V1 manage-cards list, as its bindings read it: a card, whose tap opens its
 * details through the listener, or the "Add to Google Pay" row under a card.
 */
class CardItemViewModel(
    private val item: CardsState.Item,
    private val listener: CardActionListener,
    val isAddToGooglePayVisible: Boolean = false,
) {
    val name: String get() = item.name
    val cardNumber: String get() = item.cardNumber
    val cardKey: String get() = item.cardKey
    val tokenReferenceId: String get() = item.tokenReferenceId
    val type: CardItemType get() = if (isAddToGooglePayVisible) CardItemType.NONE else item.type
    val statusRes: Int? get() = item.status.labelRes.takeIf { item.status.isVisible }
    val descriptionRes: Int? get() = item.status.descriptionRes

    /** The Google Pay row's button. */
    val isVisible: Boolean get() = isAddToGooglePayVisible

    /** Lost and stolen cards can no longer be opened. */
    val isDisabled: Boolean get() = item.status == CardStatus.Lost || item.status == CardStatus.Stolen

    fun onClick() = listener.onCardDetailClick(item.analyticsDescription, item.index)
}
