package nz.co.dorrifen.one.feature.cards.internal.journey

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.feature.cards.CardActionJourneyAction
import ii.JourneyCallbacks
import ii.JourneyFinishedAction
import nz.co.dorrifen.one.feature.cards.internal.CardActionState.CardActionBottomSheetAction
import nz.co.dorrifen.one.feature.cards.internal.CardsContract.CardActionBottomSheetJourney
import nz.co.dorrifen.one.feature.cards.internal.journey.JourneyAction.StartJourneyAction
import nz.co.dorrifen.one.feature.cards.internal.journey.blockcard.BlockCardJourney
import nz.co.dorrifen.one.feature.cards.internal.journey.blockcard.UnblockCardJourney
import nz.co.dorrifen.one.feature.cards.internal.journey.lostorstolen.LostOrStolenCardJourney
import nz.co.dorrifen.one.feature.cards.internal.journey.moreinfo.AtmWithdrawalsMoreInfoJourney

@Composable
internal fun CardActionJourney(
    cardActionJourneyState: CardActionBottomSheetAction,
    journeyCallbacks: JourneyCallbacks
) {
    // Journeys not listed below fall to the empty else branch and render nothing.
    when (cardActionJourneyState.cardActionJourney.journey) {
        CardActionBottomSheetJourney.JOURNEY_BLOCK_CARD -> {
            BlockCardJourney(
                blockCardModel = cardActionJourneyState.cardActionJourney.state,
                onComplete = journeyCallbacks.onComplete,
                onCancel = journeyCallbacks.onCancel
            )
        }
        CardActionBottomSheetJourney.JOURNEY_UNBLOCK_CARD -> {
            UnblockCardJourney(
                unblockCardModel = cardActionJourneyState.cardActionJourney.state,
                onComplete = journeyCallbacks.onComplete,
                onCancel = journeyCallbacks.onCancel
            )
        }
        CardActionBottomSheetJourney.JOURNEY_LOST_OR_STOLEN_CARD -> {
            LostOrStolenCardJourney(
                lostOrStolenCardModel = cardActionJourneyState.cardActionJourney.state,
                onComplete = journeyCallbacks.onComplete,
                onCancel = journeyCallbacks.onCancel,
                onStartJourney = remember(journeyCallbacks) {
                    {
                        // remember keyed on journeyCallbacks keeps this lambda's identity across
                        // recompositions, so LostOrStolenCardJourney is not handed a new callback
                        // each time; a different callbacks value rebuilds it. The action is tagged
                        // with the lost-or-stolen journey so the receiver can route it back to
                        // this journey.
                        journeyCallbacks.onJourneyAction.invoke(
                            CardActionBottomSheetAction(
                                CardActionJourneyAction(
                                    CardActionBottomSheetJourney.JOURNEY_LOST_OR_STOLEN_CARD,
                                    StartJourneyAction
                                )
                            )
                        )
                    }
                },
                onCompleteAction = remember(journeyCallbacks) {
                    {
                        // Same wrapping as onStartJourney, but reporting JourneyFinishedAction for
                        // the lost-or-stolen journey.
                        journeyCallbacks.onJourneyAction.invoke(
                            CardActionBottomSheetAction(
                                CardActionJourneyAction(
                                    CardActionBottomSheetJourney.JOURNEY_LOST_OR_STOLEN_CARD,
                                    JourneyFinishedAction
                                )
                            )
                        )
                    }
                }
            )
        }
        // This journey only takes a cancel path; onComplete and onJourneyAction are never used for
        // it.
        CardActionBottomSheetJourney.JOURNEY_ATM_WITHDRAWALS_MORE_INFO -> {
            AtmWithdrawalsMoreInfoJourney(
                onCancel = journeyCallbacks.onCancel
            )
        }
        else -> {
        }
    }
}
