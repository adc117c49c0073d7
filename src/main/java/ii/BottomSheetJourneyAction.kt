package ii

/**
 * A step of a card action journey.
 */
interface BottomSheetJourneyAction

/**
 * The journey has ended.
 */
object JourneyFinishedAction : BottomSheetJourneyAction
