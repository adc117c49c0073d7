package nz.co.dorrifen.one.feature.cards

import analytics.AnalyticsTracker
import analytics.GlobalAnalyticsState
import app.card.model.Card
import app.cards.data.CardsDataSource
import app.cards.data.Result2
import cardaction.CardActionState.Choose
import cardaction.CardActionState.Success
import cardaction.ConfirmState
import cardaction.ReplaceCardState
import journey.JourneyState
import model.CardIconItem
import nz.co.dorrifen.one.data.cards.domain.CardHolderType
import nz.co.dorrifen.one.data.cards.domain.CardImage
import nz.co.dorrifen.one.data.cards.domain.CardStatus
import nz.co.dorrifen.one.data.cards.domain.CardType
import nz.co.dorrifen.one.data.cards.domain.GooglePayState
import nz.co.dorrifen.one.feature.cards.internal.CardActionState
import nz.co.dorrifen.one.feature.cards.internal.CardActionState.BottomSheet
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardActionBottomSheetJourney
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardActionError
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardState
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.IconButtonType
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.ScreenState
import nz.co.dorrifen.one.feature.cards.internal.CardsViewModel
import nz.co.dorrifen.one.feature.cards.internal.analytics.CardsAnalytics
import nz.co.dorrifen.one.feature.cards.internal.ui.CardIconButtonModel.Type
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardsViewModelTest {

    /** The bank's cards, changed by the maintain calls as the bank would. */
    private class Bank(var cards: List<Card>, var failing: Boolean = false) : CardsDataSource {
        override fun observeCard(cardId: Int): Result2<Card> = Result2.Success2(cards[cardId])
        override suspend fun loadCards(): Result2<List<Card>> = if (failing) Result2.Error else Result2.Success2(cards)
        override suspend fun freezeCard(cardId: Int) = set(cardId, CardStatus.BLOCKED)
        override suspend fun unfreezeCard(cardId: Int) = set(cardId, CardStatus.NORMAL)
        override suspend fun reportLost(cardId: Int) = set(cardId, CardStatus.LOST)
        override suspend fun reportStolen(cardId: Int) = set(cardId, CardStatus.STOLEN)
        override suspend fun reportDamaged(cardId: Int) = set(cardId, CardStatus.REPLACEMENT)

        private fun set(cardId: Int, status: CardStatus): Result2<Unit> {
            if (failing) return Result2.Error
            cards = cards.mapIndexed { index, card -> if (index == cardId) card.copy(cardStatus = status) else card }
            return Result2.Success2(Unit)
        }
    }

    private fun card(name: String, number: String) = Card(
        CardType.PLASTIC, name, number, CardStatus.NORMAL, "12/29", "key-$number", "pan-$number",
        CardHolderType.PRIMARY, CardImage.CARD_200, "200", true, false, true, true, true, GooglePayState.NONE, "rel-$number",
    )

    private val bank = Bank(listOf(card("Everyday Visa", "4000 1234 5678 9012"), card("Airpoints Mastercard", "5500 0000 0000 4321")))
    private val viewModel = CardsViewModel(bank, CardsAnalytics(AnalyticsTracker(GlobalAnalyticsState())))

    private fun pageState(index: Int) = viewModel.state.value.carousalPages[index].state

    private fun primary() = viewModel.onBottomSheetActionClicked(viewModel.state.value.cardActionState as BottomSheet)

    @Test
    fun cardsShowAndBlockUnblockChangeTheBank() {
        assertEquals(ScreenState.CARDS_FETCH_SUCCESS, viewModel.state.value.screenState)
        assertEquals(listOf("Everyday Visa", "Airpoints Mastercard"), viewModel.state.value.carousalPages.map { it.subtitle })

        viewModel.onSelectedCardIndexChange(1)
        val block = viewModel.state.value.getIconButton(1)!!.first { it.type == IconButtonType.BLOCK_CARD }
        viewModel.onIconButtonClicked(block)
        assertEquals(CardActionBottomSheetJourney.JOURNEY_BLOCK_CARD, (viewModel.state.value.cardActionState as BottomSheet).cardActionJourney.journey)
        primary()
        assertEquals(CardStatus.BLOCKED, bank.cards[1].cardStatus)
        assertEquals(CardState.BLOCKED, pageState(1))
        assertEquals(JourneyState.Loaded, (viewModel.state.value.cardActionState as BottomSheet).cardActionJourney.state)
        primary()
        assertEquals(CardActionState.Default, viewModel.state.value.cardActionState)

        val unblock = viewModel.state.value.getIconButton(1)!!.first { it.type == IconButtonType.BLOCK_CARD }
        assertEquals(true, unblock.active)
        viewModel.onIconButtonClicked(unblock)
        assertEquals(CardActionBottomSheetJourney.JOURNEY_UNBLOCK_CARD, (viewModel.state.value.cardActionState as BottomSheet).cardActionJourney.journey)
        primary()
        assertEquals(CardStatus.NORMAL, bank.cards[1].cardStatus)
        assertEquals(CardState.ACTIVE, pageState(1))
        assertEquals(CardState.ACTIVE, pageState(0))
    }

    @Test
    fun lostCardIsReportedAndReplaced() {
        viewModel.onGridMenuItemClick(CardIconItem(Type.LOST_OR_STOLEN))
        val sheet = viewModel.state.value.cardActionState as BottomSheet
        assertEquals(Choose("9012"), sheet.cardActionJourney.state)

        viewModel.transformCardActionState(
            CardActionState.CardActionBottomSheetAction(sheet.cardActionJourney.copy(state = ReplaceCardState(stolen = false))),
        )
        primary()
        assertEquals(ConfirmState(stolen = false), (viewModel.state.value.cardActionState as BottomSheet).cardActionJourney.state)
        primary()
        assertEquals(CardStatus.LOST, bank.cards[0].cardStatus)
        assertEquals(CardState.REPORTED_LOST, pageState(0))
        assertEquals(Success(isReplaceable = true), (viewModel.state.value.cardActionState as BottomSheet).cardActionJourney.state)
    }

    @Test
    fun failuresShowTheFetchErrorAndTheActionError() {
        viewModel.onIconButtonClicked(viewModel.state.value.getIconButton(0)!!.first { it.type == IconButtonType.BLOCK_CARD })
        bank.failing = true
        primary()
        assertEquals(CardActionState.Error(CardActionError.BLOCK_CARD), viewModel.state.value.cardActionState)
        assertEquals(CardStatus.NORMAL, bank.cards[0].cardStatus)

        assertEquals(ScreenState.CARDS_FETCH_FAIL, CardsViewModel(bank, CardsAnalytics(AnalyticsTracker(GlobalAnalyticsState()))).state.value.screenState)
    }
}
