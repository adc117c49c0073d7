/*
 * Builds the display model for the card list and fetches OPC details for a single card, using the
 * card-list service. getCards calls the service once. For each card group it resolves one Google
 * Pay state from the supplied wallet tokens and fills null instance fields with defaults. It then
 * sorts the instances by card-type order, drops Apple Pay and Google Pay instances, and maps each
 * remaining instance to a CardModel. Each CardModel carries an image URL, a display status, a
 * branding name, a Google Pay eligibility flag and a list-position type. A failed service call
 * gives null instead of an error, and so does a successful one with no groups.
 */
package nz.co.dorrifen.one.manage_cards

import app.cards2.CardsModelV2
import app.cards2.CardsModelV2.Group
import app.cards2.CardsModelV2.Group.CardModel
import app.cards2.GooglePayStateWrapperV2
import app.cards2.OpcModel
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration
import nz.co.dorrifen.one.manage_cards.model.CardHolderTypeV2
import nz.co.dorrifen.one.manage_cards.model.CardImageV2
import nz.co.dorrifen.one.manage_cards.model.CardItemTypeV2
import nz.co.dorrifen.one.manage_cards.model.CardStatusV2
import nz.co.dorrifen.one.manage_cards.model.CardTypeV2
import nz.co.dorrifen.one.manage_cards.model.GooglePayStateV2
import nz.co.dorrifen.one.manage_cards.service.CardListServiceV2
import nz.co.dorrifen.one.manage_cards.service.dto.CardsResponseDTO.CardData.CardGroup
import nz.co.dorrifen.one.manage_cards.service.dto.CardsResponseDTO.CardData.CardGroup.CardInstance
import nz.co.dorrifen.one.manage_cards.service.dto.FailureV2
import nz.co.dorrifen.one.manage_cards.service.dto.OpcRequestDTO
import nz.co.dorrifen.one.manage_cards.service.dto.OpcSuccess
import nz.co.dorrifen.one.manage_cards.service.dto.SuccessV2
import wallet.token.OpcBillingMapper
import wallet.token.WalletTokenInfoV2

class CardsRepositoryV2(
    private val cardsService: CardListServiceV2,
    private val environmentConfiguration: EnvironmentConfiguration,
) {

    private fun List<CardInstance>.withoutApplePay(): List<CardInstance> =
        filter { it.cardType != CardTypeV2.APPLE_PAY }

    private fun List<CardInstance>.withoutGooglePay(): List<CardInstance> =
        filter { it.cardType != CardTypeV2.GOOGLE_PAY }

    /**
     * Local assets keep their url as is; any other url is appended to the environment's
     * microservice base with a slash, so "img/a.png" becomes "<base>/img/a.png".
     */
    private fun CardImageV2.imageUrl(): String = when {
        isLocalAsset -> url
        else         -> "${environmentConfiguration.environment.microserviceUrl}/$url"
    }

    private fun normaliseBranding(branding: String?, cardImage: CardImageV2): String {
        val safe = when {
            branding.isNullOrBlank() -> ""
            // Null or blank branding becomes an empty string. For CARD_210 only, any branding
            // containing "Low Rate" (case-sensitive) is replaced whole by "Fee Free Mastercard";
            // all other branding passes through unchanged.
            cardImage == CardImageV2.CARD_210 && branding.contains("Low Rate") -> "Fee Free Mastercard"
            else -> branding
        }
        return safe
    }

    private fun itemTypeFor(
        groupIndex: Int,
        itemIndex: Int,
        cardType: CardTypeV2,
    ): CardItemTypeV2 = when {
        // Segments map to positions, not to card-type names — a Google Pay card at the head
        // of its section reads the same as a plastic card at the head of its section.
        groupIndex == 0 && itemIndex == 0 -> CardItemTypeV2.HEAD_LIST
        // Indexes are positions after sorting and filtering. For example, group 0 item 0 gives
        // HEAD_LIST, group 2 item 0 gives HEAD_SECTION, a plastic card at item 3 gives
        // NORMAL_CARD_ITEM, and any non-plastic card after the first gives SLAVE_CARD_ITEM.
        itemIndex == 0                    -> CardItemTypeV2.HEAD_SECTION
        cardType == CardTypeV2.PLASTIC    -> CardItemTypeV2.NORMAL_CARD_ITEM
        else                              -> CardItemTypeV2.SLAVE_CARD_ITEM
    }

    // Cards waiting for a PIN are shown as on their way while pinning isn't allowed.
    private fun resolveCardStatus(cardStatus: CardStatusV2, allowPinning: Boolean): CardStatusV2 {
        // Only READY_FOR_PINNING is remapped; every other status, and every status when
        // allowPinning is true, is returned unchanged.
        return if (!allowPinning &&
            cardStatus == CardStatusV2.READY_FOR_PINNING)
            CardStatusV2.ON_ITS_WAY
        else cardStatus
    }

    private fun isGooglePayEligible(
        googlePayEnabled: Boolean,
        eligibleForDigitalPay: Boolean,
        gpayState: GooglePayStateV2?,
        holderType: CardHolderTypeV2,
    ): Boolean {
        // Every condition must hold, and a null Google Pay state makes the card ineligible. A card
        // is offered for Google Pay while its state still requires action, not once it is active.
        return googlePayEnabled &&
                eligibleForDigitalPay &&
                gpayState != null && gpayState.requiresAction &&
                isPrimaryOrJoint(holderType)
    }

    private fun CardGroup.resolveGooglePayState(walletTokens: List<WalletTokenInfoV2>): GooglePayStateWrapperV2 {
        // With no wallet tokens at all, every group gets ADD_TO_GPAY and no token reference id.
        if (walletTokens.isEmpty()) return GooglePayStateWrapperV2(GooglePayStateV2.ADD_TO_GPAY)

        // Reads the group's raw instances, so it still sees Google Pay instances that getCards
        // later filters out of the list. A token matches when its fpanLastFour equals the last
        // four characters of the instance's card number, and the first matching instance wins. If
        // no token matches, the result falls back to ADD_TO_GPAY.
        return cardInstances
            .filter { it.cardType?.isGooglePayCard() == true }
            .mapNotNull { instance -> walletTokens.firstOrNull { it.fpanLastFour == instance.cardNumber.takeLast(4) } }
            .firstOrNull()
            ?.let { GooglePayStateWrapperV2(it.tokenState, it.issuerTokenId) }
            ?: GooglePayStateWrapperV2(GooglePayStateV2.ADD_TO_GPAY)
    }

    /**
     * Any holder type other than these two makes a card ineligible for Google Pay.
     */
    private fun isPrimaryOrJoint(holderType: CardHolderTypeV2): Boolean {
        return holderType == CardHolderTypeV2.PRIMARY_CARD || holderType == CardHolderTypeV2.JOINT_CARD
    }

    private fun CardTypeV2.isGooglePayCard(): Boolean {
        return this == CardTypeV2.GOOGLE_PAY
    }

    suspend fun getCards(
        googlePayEnabled: Boolean,
        allowPinning: Boolean = false,
        walletTokens: List<WalletTokenInfoV2> = emptyList(),
    ): CardsModelV2? {
        return when (val response = cardsService.getCards()) {
            is SuccessV2 -> {
                val cardData = response.cardData
                // A success with no groups yields null, the same as a failure.
                if (cardData.cardGroups.isEmpty()) {
                    null
                } else {
                    val unknownCards = cardData.unknownPhysicalCards
                    // The same unknownPhysicalCards value is passed to both unknown-card fields of
                    // the model.
                    CardsModelV2(
                        unknownPhysicalCards = unknownCards,
                        unknownDigitalCards = unknownCards,
                        cards = cardData.cardGroups.map { group ->
                            val gpayState = group.resolveGooglePayState(walletTokens)
                            // Steps run in a fixed order: defaults, then sort, then filters, then
                            // mapIndexed. Defaults come first so the non-null assertions below
                            // cannot fail, and mapping comes last so indexes count only the cards
                            // that are kept. Every CardModel in a group shares that group's Google
                            // Pay state and token id. The group's position is looked up with
                            // indexOf on the group list.
                            Group(
                                instances = group
                                    .copyAndInitialiseIf()
                                    .sortedBy { it.cardType!!.order }
                                    .withoutApplePay()
                                    .withoutGooglePay()
                                    .mapIndexed { index, instance ->
                                        CardModel(
                                            imageUrl = instance.cardImage!!.imageUrl(),
                                            status = resolveCardStatus(instance.cardStatus!!, allowPinning),
                                            name = normaliseBranding(instance.branding, instance.cardImage),
                                            cardNumber = instance.cardNumber,
                                            blockModifyDate = instance.blockModifyDate,
                                            isEligibleForGooglePay = isGooglePayEligible(
                                                googlePayEnabled,
                                                instance.isEligibleForDigitalPay,
                                                gpayState.googlePayStateV2,
                                                instance.cardHolderType!!
                                            ),
                                            googlePayState = gpayState.googlePayStateV2,
                                            digitalTokenReferenceId = gpayState.digitalTokenReferenceId,
                                            cardKey = instance.cardKey,
                                            cardItemType = itemTypeFor(cardData.cardGroups.indexOf(group), index, instance.cardType!!),
                                            analyticsDescription = instance.cardType.label
                                        )
                                    }
                            )
                        }
                    )
                }
            }
            is FailureV2 -> null
        }
    }

    /**
     * Rebuilds each instance with defaults for null fields: type becomes UNKNOWN, holder becomes
     * PRIMARY_CARD, image becomes UNKNOWN and status becomes NORMAL. All other fields are copied
     * as they are. The result is a new list, and the group's own instances are left untouched.
     */
    private fun CardGroup.copyAndInitialiseIf(): List<CardInstance> {
        return cardInstances.map {
            val cardType = it.cardType ?: CardTypeV2.UNKNOWN
            val holderType = it.cardHolderType ?: CardHolderTypeV2.PRIMARY_CARD
            val cardImage = it.cardImage ?: CardImageV2.UNKNOWN
            val cardState = it.cardStatus ?: CardStatusV2.NORMAL
            CardInstance(
                it.cardNumber,
                it.cardKey,
                cardType,
                it.name,
                holderType,
                it.branding,
                it.expiryDate,
                cardImage,
                cardState,
                it.blockModifyDate,
                it.isEligibleForDigitalPay
            )
        }
    }

    suspend fun getOpcDetails(cardKey: String): OpcModel? {
        // The card key is wrapped in a request DTO. Any response other than OpcSuccess yields
        // null.
        val response = cardsService.getOpcDetails(OpcRequestDTO(cardKey))
        return when (response) {
            is OpcSuccess -> {
                // A blank OPC string counts as no result, even when the rest of the data is
                // present.
                when (response.opcData.opc.isNotBlank()) {
                    true -> {
                        // The billing details are mapped together with the card name through
                        // OpcBillingMapper. OPC, fpan, expiry and name are taken straight from the
                        // response.
                        OpcModel(
                            response.opcData.opc,
                            response.opcData.fpan,
                            response.opcData.expiryDate,
                            response.opcData.name,
                            OpcBillingMapper.map(
                                response.opcData.name,
                                response.opcData.billingDetails
                            )
                        )
                    }
                    // A success whose OPC is blank is reported the same way as a failed call.
                    false -> null
                }
            }
            else -> null
        }
    }
}
