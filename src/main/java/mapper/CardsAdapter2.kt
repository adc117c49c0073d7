package mapper

import app.card.model.Card
import app.card.model.toCardHolderType
import app.card.model.toCardImage
import app.card.model.toCardType
import nz.co.dorrifen.one.data.cards.domain.CardStatus
import nz.co.dorrifen.one.data.cards.domain.GooglePayState
import nz.co.dorrifen.one.data.cards.internal.api.dto.mf8.Mf8CardsDto
import nz.co.dorrifen.one.data.cards.internal.api.dto.microservice.MicroServiceCardsDto

/**
 * Merges the two card lists into one business model: each MF8 card relation is joined to the
 * microservice card instance whose card key is its PAN token. A relation without an instance, or
 * with a type or status that no model value names, is left out.
 */
internal object CardsAdapter2 {

    fun mapCards(micro: MicroServiceCardsDto, mf8: Mf8CardsDto): List<Card> {
        val instances = micro.data.cards.flatMap { it.cardInstance }.associateBy { it.cardKey }
        return mf8.partyCardRelationRecord.partyCardRelationInfo.mapNotNull { relation ->
            val cardInfo = relation.cardInfo
            val instance = instances[cardInfo.cardPANToken] ?: return@mapNotNull null
            runCatching {
                Card(
                    cardType = cardInfo.cardType.toCardType(),
                    cardName = instance.name,
                    cardNumber = instance.cardNumber,
                    cardStatus = CardStatus.resolveStatus(relation, instance),
                    expiryDate = instance.expiryDate,
                    cardKey = instance.cardKey,
                    cardPanToken = cardInfo.cardPANToken,
                    cardHolderType = instance.holder.toCardHolderType(),
                    cardImage = instance.imageId.toCardImage(),
                    logoId = cardInfo.logoId,
                    contactlessTransactionEnabled = cardInfo.contactlessTransactionEnabled.toBoolean(),
                    automaticBillingUpdateEnabled = cardInfo.automaticBillingUpdateEnabled.toBoolean(),
                    atmCashAdvanceTransactionEnabled = cardInfo.atmCashAdvanceTransactionEnabled.toBoolean(),
                    isEligibleForGooglePay = instance.eligibleForDigitalPay,
                    isEligibleForCardDetails = instance.eligibleForSecureData,
                    googlePayState = if (instance.eligibleForDigitalPay) GooglePayState.ADD_TO_GOOGLE_PAY else GooglePayState.NONE,
                    relationShipId = relation.partyCardRelationshipId,
                )
            }.getOrNull()
        }
    }
}
