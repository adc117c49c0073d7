package journey

import ii.BottomSheetJourneyAction

/**
 * The steps of the block and unblock journeys: asked, then done. LoadingState lies between.
 */
interface JourneyState : BottomSheetJourneyAction {
    object Initial : JourneyState

    object Loaded : JourneyState
}

object LoadingState : JourneyState
