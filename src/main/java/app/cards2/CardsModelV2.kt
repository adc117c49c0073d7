/*
 * Holds card data as plain immutable values: two integer counts and a list of groups, where each
 * group lists its card instances with display, status and Google Pay fields.
 */
package app.cards2

import nz.co.dorrifen.one.manage_cards.model.CardItemTypeV2
import nz.co.dorrifen.one.manage_cards.model.CardStatusV2
import nz.co.dorrifen.one.manage_cards.model.GooglePayStateV2

data class CardsModelV2(
    val unknownPhysicalCards: Int,
    val unknownDigitalCards: Int,
    val cards: List<Group>,
) {
    data class Group(
        val instances: List<CardModel>,
    ) {
        /**
         * Only blockModifyDate and digitalTokenReferenceId may be null; every other field must be
         * supplied at construction.
         */
        data class CardModel(
            val imageUrl: String,
            val status: CardStatusV2,
            val name: String,
            val cardNumber: String,
            val blockModifyDate: String?,
            val isEligibleForGooglePay: Boolean,
            val googlePayState: GooglePayStateV2,
            val digitalTokenReferenceId: String?,
            val cardKey: String,
            val cardItemType: CardItemTypeV2,
            val analyticsDescription: String,
        )
    }
}
