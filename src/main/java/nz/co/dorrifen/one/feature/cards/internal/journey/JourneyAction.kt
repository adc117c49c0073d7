/*
 * Defines start, cancel and complete journey signals; since JourneyAction extends
 * LostOrStolenState, each can stand as that state.
 */
package nz.co.dorrifen.one.feature.cards.internal.journey

import nz.co.dorrifen.one.feature.cards.internal.journey.CardActionJourneyContract.LostOrStolenState

sealed interface JourneyAction: LostOrStolenState {
    object StartJourneyAction : JourneyAction
    object CancelJourneyAction : JourneyAction
    object CompleteJourneyAction : JourneyAction

}
