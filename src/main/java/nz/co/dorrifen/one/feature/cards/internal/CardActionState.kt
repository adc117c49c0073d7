package nz.co.dorrifen.one.feature.cards.internal

import app.feature.cards.CardActionJourneyAction
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardActionError

/**
 * What the cards screen shows over the cards: nothing, a journey's bottom sheet, or an error dialog.
 */
sealed interface CardActionState {

    object Default : CardActionState

    /**
     * A step of a bottom-sheet journey, sent by the sheets to the view model.
     */
    sealed interface BottomSheetAction {
        val cardActionJourney: CardActionJourneyAction
    }

    /**
     * The sheet shown now, at the step its journey action names.
     */
    data class BottomSheet(override val cardActionJourney: CardActionJourneyAction) : CardActionState, BottomSheetAction

    /**
     * A move of the journey to another step (e.g. lost chosen), sent from inside a sheet.
     */
    data class CardActionBottomSheetAction(override val cardActionJourney: CardActionJourneyAction) : BottomSheetAction

    data class Error(val error: CardActionError) : CardActionState
}
