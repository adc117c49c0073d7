package cardaction

import nz.co.dorrifen.one.feature.cards.internal.journey.CardActionJourneyContract.LostOrStolenState

/**
 * The card is reported stolen when stolen is true, otherwise lost.
 */
data class ReplaceCardState(val stolen: Boolean) : LostOrStolenState

data class ConfirmState(val stolen: Boolean) : LostOrStolenState

data class ReplacingState(val stolen: Boolean) : LostOrStolenState
