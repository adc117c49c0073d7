/*
 * Loads the customer's cards for the manage-cards screen, tracks its analytics and adds cards to
 * Google Pay. Google Pay counts as on only when the GOOGLE_PAY flag is enabled and the screen has
 * passed true to setDatabindingEndPointsFlagsAndBrand, so the screen calls that before loading.
 * With it off, tokens are not sent and getCardDetails does nothing. getManageCards publishes
 * either cards or noData and then clears isRefreshing. getCardDetails runs the wallet step and
 * then reloads through getManageCards. A caught DorrifenError is logged, and one requiring a
 * logout also fires the one-shot security event.
 */
package nz.co.dorrifen.one.manage_cards

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import app.databinding.common.SingleEventHelper
import app.databinding.common.SingleLiveEvent2
import app.logging.AppLogger
import cards2.CardsState
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.manage_cards.list.CardItemType
import nz.co.dorrifen.one.manage_cards.model.CardStatus
import nz.co.dorrifen.one.manage_cards.service.CardListService
import nz.co.dorrifen.one.manage_cards.service.dto.CardListRequestDTO
import nz.co.dorrifen.one.manage_cards.service.dto.CardListResponseDTO
import nz.co.dorrifen.one.manage_cards.service.dto.Failure
import nz.co.dorrifen.one.manage_cards.service.dto.OpcFailure
import nz.co.dorrifen.one.manage_cards.service.dto.OpcRequestDTO
import nz.co.dorrifen.one.manage_cards.service.dto.OpcSuccess
import nz.co.dorrifen.one.manage_cards.service.dto.Success
import nz.co.dorrifen.one.service.exception.DorrifenError
import viewmodel.BaseViewModel
import wallet.WalletTokenResult
import wallet.token.GooglePayRepository
import wallet.token.OpcBillingMapper

/**
 * The first manage-cards screen: the customer's cards from the bank's card list, with the Google
 * Pay state of each when the wallet's tokens are sent along.
 */
class ManageCardsViewModel(
    private val cardListService: CardListService,
    private val analyticsTracker: AnalyticsTracker,
    private val featureFlagInteractor: FeatureFlagChecker,
    private val googlePayRepository: GooglePayRepository,
) : BaseViewModel() {

    /**
     * One screen name and the events tracked on it; every tracking call below reports against
     * manage-cards.
     */
    companion object {
        private val screenName = AnalyticsScreen("manage-cards")
        private val selectCardsEvent = AnalyticsEvent("cards-select")
        private val applyBalanceTransferEvent = AnalyticsEvent("cards-button-apply-for-balance-transfer")
        private val addToGPayStartEvent = AnalyticsEvent("add-to-gpay-start")
    }

    private val tag = ManageCardsViewModel::class.java.simpleName

    val cards = MutableLiveData<CardsState>()
    val isRefreshing = MutableLiveData<Boolean>()
    val noData = MutableLiveData<Unit>()
    /**
     * Fired only for errors that require a logout, and exposed read-only through
     * getSecurityVulnerabilityErrorMessage.
     */
    private val securityVulnerabilityErrorMessage = SingleLiveEvent2<Unit>()

    /** Whether this device may add cards to Google Pay, and its brand for the analytics. */
    private var isDatabindingEnabled = false
    /**
     * Stays empty until setDatabindingEndPointsFlagsAndBrand runs, so manageCardClick reports an
     * empty device brand before that.
     */
    private var brand = ""

    fun getSecurityVulnerabilityErrorMessage(): LiveData<Unit> = securityVulnerabilityErrorMessage

    fun setDatabindingEndPointsFlagsAndBrand(isDatabindingEnabled: Boolean, brand: String) {
        this.isDatabindingEnabled = isDatabindingEnabled
        this.brand = brand
    }

    fun trackScreenView() {
        analyticsTracker.trackScreen(screen = screenName)
    }

    fun setDatabindingUsagePointsViewCardDetails(analyticsDescription: String) {
        // The card type passed in is sent under the "type" key of the cards-select event.
        analyticsTracker.trackEvent(event = selectCardsEvent, screen = screenName, data = mapOf("type" to analyticsDescription))
    }

    fun setDatabindingUsagePointsForBalanceTransfer() {
        analyticsTracker.trackEvent(event = applyBalanceTransferEvent, screen = screenName)
    }

    /**
     * Tracks the start of an add-to-Google-Pay flow with the card's name and the brand stored
     * earlier.
     */
    fun manageCardClick(cardName: String) {
        analyticsTracker.trackEvent(event = addToGPayStartEvent, screen = screenName,
            data = mapOf("digitalData.cardName" to cardName, "digitalData.deviceBrand" to brand))
    }

    /**
     * Raises isRefreshing first; getManageCards lowers it once the result or a caught
     * DorrifenError has been handled.
     */
    fun refresh() {
        isRefreshing.value = true
        getManageCards()
    }

    /**
     * With Google Pay on for this device, the wallet's tokens go with the request, so the bank
     * answers with each card's Google Pay state; otherwise the plain list is read.
     */
    fun getManageCards() {
        viewModelScope.launch {
            try {
                // A token read that is not a Success gives null here, which falls back to the
                // plain list request even with Google Pay on.
                val tokens = (googlePayRepository.getLocalWalletTokens() as? WalletTokenResult.Success)?.tokens
                val result = if (isGooglePayEnabled() && tokens != null) {
                    // Each wallet token becomes a request card made of its issuer token id, its
                    // fpanLastFour and the enum name of its token state.
                    val local = tokens.map { CardListRequestDTO.Data.Wallet.Cards.Card(it.issuerTokenId, it.fpanLastFour, it.tokenState.name) }
                    cardListService.getCardsList(CardListRequestDTO(CardListRequestDTO.Data(CardListRequestDTO.Data.Wallet(cards = CardListRequestDTO.Data.Wallet.Cards(local)))))
                } else {
                    cardListService.getCardsList()
                }
                when (result) {
                    is Success -> {
                        val items = result.cardData.toItems()
                        // An empty flattened list, for example groups with no card instances,
                        // posts noData instead of an empty CardsState and leaves cards at its last
                        // value.
                        if (items.isEmpty()) noData.value = Unit else cards.value = CardsState(items)
                    }
                    // Failure also posts noData, so the screen cannot tell an empty list from a
                    // failed read.
                    Failure -> noData.value = Unit
                }
            } catch (e: DorrifenError) {
                handleError(e)
            }
            // Runs after both the handled result and a caught DorrifenError, so the refresh
            // indicator clears either way.
            isRefreshing.value = false
        }
    }

    /**
     * Adds the card to Google Pay: one already in the wallet is provisioned by its token; any
     * other is pushed with a one-time payment credential from the bank. The list then reloads.
     */
    fun getCardDetails(cardKey: String, cardName: String, fpan: String?, activity: Activity) {
        // With Google Pay off, nothing happens: no wallet call, no reload and no event.
        if (!isGooglePayEnabled()) return
        viewModelScope.launch {
            try {
                // With no fpan, the bank's OPC for the card key is pushed with the returned name,
                // fpan and mapped billing details; with an fpan, the card is provisioned by that
                // fpan and the card name.
                if (fpan.isNullOrBlank()) {
                    when (val opc = cardListService.getOpcDetails(OpcRequestDTO(cardKey))) {
                        is OpcSuccess -> googlePayRepository.addCardToWallet(activity, opc.opcData.opc, opc.opcData.name,
                            opc.opcData.fpan, OpcBillingMapper.map(opc.opcData.name, opc.opcData.billingDetails))
                        // A missing OPC is only logged; nothing reaches the screen, and the list
                        // still reloads below.
                        OpcFailure -> AppLogger.logInfo(tag, "OPC not received")
                    }
                } else {
                    googlePayRepository.provisionCard(activity, fpan, cardName)
                }
                // Reloads after either path so the list shows each card's Google Pay state as the
                // bank now reports it.
                getManageCards()
            } catch (e: DorrifenError) {
                handleError(e)
            }
        }
    }

    /**
     * Both the GOOGLE_PAY flag and the value set by setDatabindingEndPointsFlagsAndBrand must be
     * true.
     */
    private fun isGooglePayEnabled() = featureFlagInteractor.isEnabled(FeatureFlag.GOOGLE_PAY) && isDatabindingEnabled

    private fun handleError(e: DorrifenError) {
        // Only errors that require a logout reach the screen; every DorrifenError is logged with
        // its message.
        if (e.isErrorType(DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED)) {
            SingleEventHelper.trigger(securityVulnerabilityErrorMessage)
        }
        AppLogger.logInfo(tag, e.localizedMessage)
    }

    private fun CardListResponseDTO.CardData.toItems(): List<CardsState.Item> {
        // Flattens the groups into one list, pairing each instance with its index in its own
        // group; groups of two and three give (0,a)(1,b)(0,c)(1,d)(2,e).
        val instances = cards.flatMap { group -> group.cardInstances.mapIndexed { index, instance -> index to instance } }
        // position is the index in the flattened list and becomes the item's index. An unknown
        // status string falls back to CardStatus.Normal, and tokenReferenceId is always empty.
        return instances.mapIndexed { position, (indexInGroup, instance) ->
            CardsState.Item(
                name = instance.name,
                cardNumber = instance.cardNumber,
                cardKey = instance.cardKey,
                status = CardStatus.values().find { it.name == instance.status } ?: CardStatus.Normal,
                blockModifyDate = instance.blockModifyDate,
                isEligibleForGooglePay = instance.isEligibleForGooglePay,
                googlePayStatusLabel = instance.googlePayStatusLabel,
                tokenReferenceId = "",
                type = when {
                    // The first card heads the whole list, and each later group's first card heads
                    // its section. The rest are NORMAL_CARD_ITEM when PLASTIC, otherwise
                    // SLAVE_CARD_ITEM; in the example above, a is HEAD_LIST and c is HEAD_SECTION.
                    position == 0 -> CardItemType.HEAD_LIST
                    indexInGroup == 0 -> CardItemType.HEAD_SECTION
                    instance.cardType == "PLASTIC" -> CardItemType.NORMAL_CARD_ITEM
                    else -> CardItemType.SLAVE_CARD_ITEM
                },
                analyticsDescription = instance.cardType,
                index = position,
            )
        }
    }
}
