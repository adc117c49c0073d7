package nz.co.dorrifen.one.feature.cards.internal.journey

import ii.BottomSheetJourneyAction

/**
 * Sealed, so a when over these three objects can be exhaustive.
 */
sealed interface JourneyAction: BottomSheetJourneyAction {
    object StartJourneyAction : JourneyAction
    object CancelJourneyAction : JourneyAction
    object CompleteJourneyAction : JourneyAction

}
