package ii

import nz.co.dorrifen.one.feature.cards.internal.CardActionState.BottomSheetAction

/**
 * What a journey's sheets call: the primary action, cancel or dismiss, and a move to another step.
 */
class JourneyCallbacks(
    val onComplete: () -> Unit,
    val onCancel: () -> Unit,
    val onJourneyAction: (BottomSheetAction) -> Unit,
)
