/*
 * Holds the cards screen's state in one StateFlow and drives it from user events. On creation it
 * tracks the screen and loads the cards; showCards turns the list into carousel pages, icon
 * buttons, tiles and toggle rows, each keyed by card index. A card action opens a bottom-sheet
 * journey through showSheet, onBottomSheetActionClicked moves it on one step at a time, and
 * runCardAction runs the data-source call, reloading the cards on success or swapping the sheet
 * for an error dialog on failure. The private cards list has to stay in step with those indices,
 * since selectedCard and every data-source call go by index.
 */
package nz.co.dorrifen.one.feature.cards.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.model.Card
import app.card.model.hasEligibleLogo
import app.cards.data.CardsDataSource
import app.cards.data.Result2
import app.feature.cards.CardActionJourneyAction
import app.feature.cards.CardIconButtonId
import app.feature.cards.CarouselPage
import cardaction.ConfirmState
import cardaction.ReplaceCardState
import cardaction.ReplacingState
import dagger.hilt.android.lifecycle.HiltViewModel
import ii.BottomSheetJourneyAction
import javax.inject.Inject
import journey.JourneyState
import journey.LoadingState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.CardIconItem
import model.CardOverlayState
import model.CardToggleRow
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.core.composeui.components.iconbutton.TileIconButtonModel.ToggleStatus
import nz.co.dorrifen.one.data.cards.domain.CardStatus
import nz.co.dorrifen.one.feature.cards.CardsFragment
import nz.co.dorrifen.one.feature.cards.internal.CardActionState.BottomSheet
import nz.co.dorrifen.one.feature.cards.internal.CardActionState.BottomSheetAction
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardActionBottomSheetJourney
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardActionError
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardOverlayIcon
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardState
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.IconButtonType
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.ScreenState
import nz.co.dorrifen.one.feature.cards.internal.analytics.CardsAnalytics
import nz.co.dorrifen.one.feature.cards.internal.analytics.CardsAnalytics.FormTrack
import nz.co.dorrifen.one.feature.cards.internal.analytics.CardsAnalytics.QuickActionTrack
import nz.co.dorrifen.one.feature.cards.internal.journey.JourneyAction
import nz.co.dorrifen.one.feature.cards.internal.ui.CardIconButtonModel.Type
import nz.co.dorrifen.one.feature.cards.internal.ui.ToggleRowType
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink
import nz.co.dorrifen.one.infrastructure.routing.Router

/**
 * Loads the customer's cards into the carousel and runs the card actions: block and unblock, and
 * the lost, stolen or damaged card replacement; its details and PIN are on the card's detail page,
 * as manage cards opens it. Cards are addressed by their carousel index, which is their index in the
 * data source's last loaded list.
 */
@HiltViewModel
class CardsViewModel @Inject constructor(
    private val cardsDataSource: CardsDataSource,
    private val cardsAnalytics: CardsAnalytics,
    private val router: Router,
) : ViewModel() {

    /**
     * Every change goes through update, which swaps the whole value at once, so writes from the
     * launched coroutines do not lose each other's fields.
     */
    private val mutableState = MutableStateFlow(CardsViewState())
    val state: StateFlow<CardsViewState> = mutableState.asStateFlow()

    /**
     * The list last shown, kept so handlers can read a card by the selected index; only showCards
     * replaces it.
     */
    private var cards: List<Card> = emptyList()

    /**
     * The view model outlives configuration changes, so the screen is tracked and the cards loaded
     * once for each view model.
     */
    init {
        cardsAnalytics.trackScreen()
        viewModelScope.launch { loadCards() }
    }

    private suspend fun loadCards() {
        when (val result = cardsDataSource.loadCards()) {
            is Result2.Success2 -> showCards(result.value)
            // A failed load changes only screenState; pages and buttons from an earlier load stay
            // in the state.
            Result2.Error -> mutableState.update { it.copy(screenState = ScreenState.CARDS_FETCH_FAIL) }
        }
    }

    private fun showCards(loaded: List<Card>) {
        // Set before the state update, so a handler that reads the new index finds the matching
        // card.
        cards = loaded
        // The selection is kept only while it still points at a card: with index 3 selected and 2
        // cards loaded it falls back to 0. An empty list gives NO_CARDS, and the index falls back
        // to 0 as well.
        mutableState.update { state ->
            state.copy(
                carousalPages = loaded.mapIndexed { index, card -> card.toCarouselPage(index) }.toImmutableList(),
                iconButtons = loaded.indices.associateWith { iconButtons(loaded[it]).toImmutableList() },
                tileButtons = loaded.indices.associateWith { tileButtons(loaded[it]).toImmutableList() },
                toggleRows = loaded.indices.associateWith { toggleRows(loaded[it]).toImmutableList() },
                screenState = if (loaded.isEmpty()) ScreenState.NO_CARDS else ScreenState.CARDS_FETCH_SUCCESS,
                selectedCardIndex = if (state.selectedCardIndex in loaded.indices) state.selectedCardIndex else 0,
            )
        }
    }

    fun onSelectedCardIndexChange(index: Int) {
        // The index is stored as given, with no range check; selectedCard returns null for an
        // index outside the list.
        mutableState.update { it.copy(selectedCardIndex = index) }
    }

    fun onIconButtonClicked(button: CardIconButtonId) {
        // Every button but block opens the card's detail page: the link is the CARD_DETAIL value
        // with the selected index appended, so index 2 adds "2".
        if (button.type != IconButtonType.BLOCK_CARD) {
            val detail = WebViewDestinationLink.CARD_DETAIL.value + mutableState.value.selectedCardIndex
            return router.navigate(CardsFragment::class.java.simpleName, detail)
        }
        // With no card at the selected index, the button does nothing.
        val card = selectedCard() ?: return
        // active is true only for a blocked card (see iconButtons), so it opens the unblock
        // journey; any other card gets the block journey. Both record the quick action and a form
        // start before the sheet opens at its initial step.
        val journey = if (button.active) {
            cardsAnalytics.trackQuickAction(card.cardName, QuickActionTrack.UNBLOCK_CARD)
            cardsAnalytics.trackFormStart(card.cardName, FormTrack.UNBLOCK_CARD)
            CardActionBottomSheetJourney.JOURNEY_UNBLOCK_CARD
        } else {
            cardsAnalytics.trackQuickAction(card.cardName, QuickActionTrack.BLOCK_CARD)
            cardsAnalytics.trackFormStart(card.cardName, FormTrack.BLOCK_CARD)
            CardActionBottomSheetJourney.JOURNEY_BLOCK_CARD
        }
        showSheet(journey, JourneyState.Initial)
    }

    fun onGridMenuItemClick(item: CardIconItem) {
        val card = selectedCard() ?: return
        when (item.type) {
            // Lost or stolen starts at the choose step and carries the last four characters of the
            // card number.
            Type.LOST_OR_STOLEN -> showSheet(
                CardActionBottomSheetJourney.JOURNEY_LOST_OR_STOLEN_CARD,
                cardaction.CardActionState.Choose(card.cardNumber.takeLast(4)),
            )
            // Damaged shares the lost-or-stolen journey but starts at StartJourneyAction, so
            // onBottomSheetActionClicked takes it through the Start, Cancel and Complete steps
            // rather than the replace-card states.
            Type.DAMAGED_CARD -> showSheet(CardActionBottomSheetJourney.JOURNEY_LOST_OR_STOLEN_CARD, JourneyAction.StartJourneyAction)
            else -> Unit
        }
    }

    fun onToggleRowInfoIconClick(row: CardToggleRow) {
        // Only the ATM cash-withdrawal row has an info sheet; taps on any other row's icon are
        // ignored.
        if (row.type == ToggleRowType.ATM_CASH_WITHDRAWAL) {
            showSheet(CardActionBottomSheetJourney.JOURNEY_ATM_WITHDRAWALS_MORE_INFO, JourneyState.Initial)
        }
    }

    fun onErrorDialogDismissClicked() {
        mutableState.update { it.copy(cardActionState = CardActionState.Default) }
    }

    fun onBottomSheetDismissClicked() {
        // A cancel is tracked only for a block or unblock sheet still at its initial step, that is
        // one closed before confirming. The sheet closes in every case.
        val sheet = mutableState.value.cardActionState as? BottomSheet
        val card = selectedCard()
        if (sheet != null && card != null && sheet.cardActionJourney.state == JourneyState.Initial) {
            when (sheet.cardActionJourney.journey) {
                CardActionBottomSheetJourney.JOURNEY_BLOCK_CARD -> cardsAnalytics.trackFormCancel(card.cardName, FormTrack.BLOCK_CARD)
                CardActionBottomSheetJourney.JOURNEY_UNBLOCK_CARD -> cardsAnalytics.trackFormCancel(card.cardName, FormTrack.UNBLOCK_CARD)
                else -> Unit
            }
        }
        mutableState.update { it.copy(cardActionState = CardActionState.Default) }
    }

    /**
     * Moves the open journey to the step the action names (e.g. lost or stolen chosen).
     */
    fun transformCardActionState(action: BottomSheetAction) {
        // Replaces whatever is shown, an error dialog included, with the sheet at the new step.
        mutableState.update { it.copy(cardActionState = BottomSheet(action.cardActionJourney)) }
    }

    /**
     * The primary button of the sheet at the action's step: go on to the next step, run the card
     * action, or close the sheet once done.
     */
    fun onBottomSheetActionClicked(action: BottomSheetAction) {
        // The journey and index are fixed at the click, so a later change of selection does not
        // redirect the call already started.
        val journey = action.cardActionJourney.journey
        val index = mutableState.value.selectedCardIndex
        when (val step = action.cardActionJourney.state) {
            // At the initial step, block and unblock run straight away and finish at Loaded. Any
            // other journey, such as the ATM info sheet, is simply closed here.
            JourneyState.Initial -> when (journey) {
                CardActionBottomSheetJourney.JOURNEY_BLOCK_CARD -> runCardAction(journey, index, CardActionError.BLOCK_CARD, JourneyState.Loaded) {
                    cardsDataSource.freezeCard(index)
                }
                CardActionBottomSheetJourney.JOURNEY_UNBLOCK_CARD -> runCardAction(journey, index, CardActionError.UNBLOCK_CARD, JourneyState.Loaded) {
                    cardsDataSource.unfreezeCard(index)
                }
                else -> onBottomSheetDismissClicked()
            }
            is ReplaceCardState -> showSheet(journey, ConfirmState(step.stolen))
            is ConfirmState -> runCardAction(journey, index, CardActionError.REPLACE_CARD, cardaction.CardActionState.Success(isReplaceable = true)) {
                // Replacement journeys get no loading step from runCardAction, so the action shows
                // ReplacingState itself before reporting. A stolen card is reported as stolen and
                // any other as lost.
                showSheet(journey, ReplacingState(step.stolen))
                if (step.stolen) cardsDataSource.reportStolen(index) else cardsDataSource.reportLost(index)
            }
            // Damaged card: the Start step's button moves on to the Cancel step.
            JourneyAction.StartJourneyAction -> showSheet(journey, JourneyAction.CancelJourneyAction)
            JourneyAction.CancelJourneyAction -> runCardAction(journey, index, CardActionError.REPLACE_CARD, cardaction.CardActionState.Success(isReplaceable = true)) {
                // The Cancel step's button shows Complete and then reports the card as damaged; on
                // success runCardAction replaces Complete with the success step.
                showSheet(journey, JourneyAction.CompleteJourneyAction)
                cardsDataSource.reportDamaged(index)
            }
            else -> mutableState.update { it.copy(cardActionState = CardActionState.Default) }
        }
    }

    /**
     * Shows the journey loading while action runs; on success reloads the cards and shows the done
     * step, otherwise closes the sheet and shows the error dialog.
     */
    private fun runCardAction(
        journey: CardActionBottomSheetJourney,
        index: Int,
        error: CardActionError,
        done: BottomSheetJourneyAction,
        action: suspend () -> Result2<Unit>,
    ) {
        // Read before the launch from the list as it stands now; an index with no card gives an
        // empty name for analytics.
        val cardName = cards.getOrNull(index)?.cardName.orEmpty()
        // Replacement journeys skip the generic loading step because their actions show their own
        // in-progress step.
        if (journey != CardActionBottomSheetJourney.JOURNEY_LOST_OR_STOLEN_CARD) showSheet(journey, LoadingState)
        viewModelScope.launch {
            val result = action()
            // Only block and unblock outcomes are tracked; the replacement journeys send nothing.
            trackResult(journey, cardName, result is Result2.Success2)
            if (result is Result2.Success2) {
                // The reload comes first, so the done step shows over fresh cards. If the reload
                // fails, screenState becomes the fail state but the done step is still shown.
                loadCards()
                showSheet(journey, done)
            } else {
                // The error dialog takes the place of the sheet, and dismissing it returns to
                // Default.
                mutableState.update { it.copy(cardActionState = CardActionState.Error(error)) }
            }
        }
    }

    private fun trackResult(journey: CardActionBottomSheetJourney, cardName: String, success: Boolean) {
        when (journey) {
            CardActionBottomSheetJourney.JOURNEY_BLOCK_CARD ->
                cardsAnalytics.trackFormComplete(cardName, if (success) FormTrack.BLOCK_CARD_SUCCESS else FormTrack.BLOCK_CARD_ERROR)
            CardActionBottomSheetJourney.JOURNEY_UNBLOCK_CARD ->
                cardsAnalytics.trackFormComplete(cardName, if (success) FormTrack.UNBLOCK_CARD_SUCCESS else FormTrack.UNBLOCK_CARD_ERROR)
            else -> Unit
        }
    }

    /**
     * Every sheet opens through here, replacing any sheet or dialog already shown.
     */
    private fun showSheet(journey: CardActionBottomSheetJourney, step: BottomSheetJourneyAction) {
        mutableState.update { it.copy(cardActionState = BottomSheet(CardActionJourneyAction(journey, step))) }
    }

    private fun selectedCard(): Card? = cards.getOrNull(mutableState.value.selectedCardIndex)

    /**
     * The page id joins the index and card number, such as "0:" followed by the number, so two
     * cards with the same number still get distinct ids.
     */
    private fun Card.toCarouselPage(index: Int): CarouselPage {
        val state = cardStatus.toCardState()
        return CarouselPage(
            id = "$index:$cardNumber",
            subtitle = cardName,
            caption = cardNumber,
            description = "",
            state = state,
            imageId = R.drawable.card_image,
            overlay = when (state) {
                // Blocked cards get a padlock overlay, lost, stolen and cancelled cards get a
                // card-off overlay, and every other state has none. The wallet shows only for an
                // active card eligible for Google Pay.
                CardState.BLOCKED -> CardOverlayState(CardOverlayIcon.PADLOCK, "")
                CardState.REPORTED_LOST, CardState.REPORTED_STOLEN, CardState.CANCELLED ->
                    CardOverlayState(CardOverlayIcon.CREDIT_CARD_OFF, "")
                else -> null
            },
            showWallet = isEligibleForGooglePay && state == CardState.ACTIVE,
        )
    }

    private fun iconButtons(card: Card): List<CardIconButtonId> {
        val state = card.cardStatus.toCardState()
        // A card is usable when active or waiting for a PIN. Card details also need eligibility,
        // and block stays enabled on a blocked card so it can be unblocked.
        val usable = state == CardState.ACTIVE || state == CardState.READY_FOR_PINNING
        return listOf(
            CardIconButtonId(IconButtonType.CARD_DETAILS, active = false, enabled = card.isEligibleForCardDetails && usable),
            CardIconButtonId(IconButtonType.BLOCK_CARD, active = state == CardState.BLOCKED, enabled = usable || state == CardState.BLOCKED),
            CardIconButtonId(
                if (state == CardState.READY_FOR_PINNING) IconButtonType.SET_NEW_PIN else IconButtonType.CHANGE_PIN,
                active = false,
                enabled = usable,
            ),
        )
    }

    private fun tileButtons(card: Card): List<CardIconItem> {
        val state = card.cardStatus.toCardState()
        // Tiles appear only for active or blocked cards: three by default, or eight when the card
        // has an eligible logo. The last two tiles take their toggle status from the card's flags.
        if (state != CardState.ACTIVE && state != CardState.BLOCKED) return emptyList()
        val tiles = mutableListOf(CardIconItem(Type.LOST_OR_STOLEN), CardIconItem(Type.DAMAGED_CARD), CardIconItem(Type.NOTIFY_TRAVEL))
        if (card.hasEligibleLogo()) {
            tiles += CardIconItem(Type.BALANCE_TRANSFER)
            tiles += CardIconItem(Type.CHANGE_CARD_TYPE)
            tiles += CardIconItem(Type.CHANGE_CARD_LIMIT)
            tiles += CardIconItem(Type.AUTO_BILLING_UPDATER, card.automaticBillingUpdateEnabled.toToggleStatus())
            tiles += CardIconItem(Type.ATM_CASH_ADVANCE, card.atmCashAdvanceTransactionEnabled.toToggleStatus())
        }
        return tiles
    }

    private fun toggleRows(card: Card): List<CardToggleRow> {
        // Both rows are always present but are visible only for an active card.
        val visible = card.cardStatus.toCardState() == CardState.ACTIVE
        return listOf(
            CardToggleRow(ToggleRowType.ATM_CASH_WITHDRAWAL, card.atmCashAdvanceTransactionEnabled, visible),
            CardToggleRow(ToggleRowType.AUTO_PAY_RENEWAL, card.automaticBillingUpdateEnabled, visible),
        )
    }

    /**
     * Turns a card's boolean flag into the ON or OFF status a tile shows.
     */
    private fun Boolean.toToggleStatus() = if (this) ToggleStatus.ON else ToggleStatus.OFF

    /**
     * The when has no else branch, so every CardStatus needs a mapping here. Four statuses count
     * as active, and a block by the bank maps to CONTACT_US rather than BLOCKED.
     */
    private fun CardStatus.toCardState(): CardState = when (this) {
        CardStatus.NORMAL, CardStatus.REPLACEMENT, CardStatus.NO_REISSUE, CardStatus.OVERSEAS -> CardState.ACTIVE
        CardStatus.BLOCKED -> CardState.BLOCKED
        CardStatus.READY_FOR_PINNING -> CardState.READY_FOR_PINNING
        CardStatus.ON_ITS_WAY -> CardState.ON_ITS_WAY
        CardStatus.ON_ITS_WAY_TO_BRANCH -> CardState.ON_ITS_WAY_TO_BRANCH
        CardStatus.LOST -> CardState.REPORTED_LOST
        CardStatus.STOLEN -> CardState.REPORTED_STOLEN
        CardStatus.BLOCKED_BY_BANK, CardStatus.CONTACT_US -> CardState.CONTACT_US
    }
}
