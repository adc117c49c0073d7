/*
 * Shows the bottom-sheet content for one card action, chosen by the journey kind held in the
 * BottomSheet state. Each branch passes that journey's state, cast to the type its screen expects,
 * and routes dismissal to onCancel and the sheet's action button to onComplete of the caller's
 * JourneyCallbacks. The lost-or-stolen branch also reports the user's choice back through
 * onJourneyAction, so the caller can advance that journey. Journey kinds without a branch render
 * nothing.
 */
package nz.co.dorrifen.one.feature.cards.internal.journey

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.feature.cards.CardActionJourneyAction
import ii.JourneyCallbacks
import cardaction.CardActionState
import cardaction.ReplaceCardState
import nz.co.dorrifen.one.feature.cards.internal.CardActionState.BottomSheet
import nz.co.dorrifen.one.feature.cards.internal.CardActionState.CardActionBottomSheetAction
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardActionBottomSheetJourney
import journey.JourneyState
import nz.co.dorrifen.one.feature.cards.internal.journey.blockcard.BlockCardJourney
import nz.co.dorrifen.one.feature.cards.internal.journey.blockcard.UnblockCardJourney
import nz.co.dorrifen.one.feature.cards.internal.journey.lostorstolen.LostOrStolenCardJourney
import nz.co.dorrifen.one.feature.cards.internal.journey.moreinfo.AtmWithdrawalsMoreInfoJourney

@Composable
internal fun CardActionJourney(
    cardActionJourneyState: BottomSheet,
    journeyCallbacks: JourneyCallbacks
) {
    // The state cast in each branch must match the journey kind: JourneyState for block and
    // unblock, CardActionState for lost or stolen. A mismatch throws ClassCastException during
    // composition.
    when (cardActionJourneyState.cardActionJourney.journey) {
        // Block and unblock share the same wiring; only the screen they show differs.
        CardActionBottomSheetJourney.JOURNEY_BLOCK_CARD -> {
            BlockCardJourney(
                journeyState = cardActionJourneyState.cardActionJourney.state as JourneyState,
                onDismissed = journeyCallbacks.onCancel,
                onBottomSheetActionClicked = journeyCallbacks.onComplete,
            )
        }
        CardActionBottomSheetJourney.JOURNEY_UNBLOCK_CARD -> {
            UnblockCardJourney(
                journeyState = cardActionJourneyState.cardActionJourney.state as JourneyState,
                onDismissed = journeyCallbacks.onCancel,
                onBottomSheetActionClicked = journeyCallbacks.onComplete,
            )
        }
        CardActionBottomSheetJourney.JOURNEY_LOST_OR_STOLEN_CARD -> {
            LostOrStolenCardJourney(
                journeyState = cardActionJourneyState.cardActionJourney.state as CardActionState,
                onDismissed = journeyCallbacks.onCancel,
                onBottomSheetActionClicked = journeyCallbacks.onComplete,
                onLostSelected = remember(journeyCallbacks) {
                    {
                        // remember keyed on journeyCallbacks keeps this lambda the same across
                        // recompositions until a different callbacks object arrives. The choice is
                        // wrapped so the handler sees a bottom-sheet action that names this
                        // journey with stolen = false.
                        journeyCallbacks.onJourneyAction.invoke(
                            CardActionBottomSheetAction(
                                CardActionJourneyAction(
                                    CardActionBottomSheetJourney.JOURNEY_LOST_OR_STOLEN_CARD,
                                    ReplaceCardState(stolen = false)
                                )
                            )
                        )
                    }
                },
                onStolenSelected = remember(journeyCallbacks) {
                    {
                        // Same wrapping as onLostSelected, with the card reported stolen.
                        journeyCallbacks.onJourneyAction.invoke(
                            CardActionBottomSheetAction(
                                CardActionJourneyAction(
                                    CardActionBottomSheetJourney.JOURNEY_LOST_OR_STOLEN_CARD,
                                    ReplaceCardState(stolen = true)
                                )
                            )
                        )
                    }
                }
            )
        }
        // This journey takes no state and only a dismiss callback, so onComplete is never wired
        // here.
        CardActionBottomSheetJourney.JOURNEY_ATM_WITHDRAWALS_MORE_INFO -> {
            AtmWithdrawalsMoreInfoJourney(
                onDismissed = journeyCallbacks.onCancel
            )
        }
        else -> {
        }
    }
}
