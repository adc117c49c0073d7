package cards2

import nz.co.dorrifen.one.manage_cards.list.CardItemType
import nz.co.dorrifen.one.manage_cards.model.CardStatus

/**
 * The V1 manage-cards list: the customer's cards in the bank's order, the first card of each
 * group heading it.
 */
data class CardsState(val cardList: List<Item>) {
    data class Item(
        val name: String,
        val cardNumber: String,
        val cardKey: String,
        val status: CardStatus,
        val blockModifyDate: String?,
        val isEligibleForGooglePay: Boolean,
        val googlePayStatusLabel: String?,
        val tokenReferenceId: String,
        val type: CardItemType,
        val analyticsDescription: String,
        val index: Int,
    )
}
