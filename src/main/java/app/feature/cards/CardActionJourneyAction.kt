package app.feature.cards

import ii.BottomSheetJourneyAction
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardActionBottomSheetJourney

/**
 * A journey and the step it is at.
 */
data class CardActionJourneyAction(
    val journey: CardActionBottomSheetJourney,
    val state: BottomSheetJourneyAction,
)
