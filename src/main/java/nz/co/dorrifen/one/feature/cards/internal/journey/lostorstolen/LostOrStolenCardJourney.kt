/*
 * Chooses which lost-or-stolen sheet body to show inside one BottomSheet, based on the runtime
 * type of journeyState. A Choose state shows the lost/stolen choice, and replace, confirm and
 * replacing states show their matching screens. A Success state shows the success screen. Any
 * other state throws IllegalArgumentException. onBottomSheetActionClicked serves as the primary
 * action for the replace, continue and got-it screens.
 */
package nz.co.dorrifen.one.feature.cards.internal.journey.lostorstolen

import androidx.compose.runtime.Composable
import cardaction.CardActionState
import cardaction.ConfirmState
import cardaction.ReplaceCardState
import cardaction.ReplacingState
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheet
import nz.co.dorrifen.one.feature.cards.internal.journey.CardActionJourneyContract.LostOrStolenState
import nz.co.dorrifen.one.feature.cards.internal.journey.JourneyAction

/**
 * The replace, confirm and replacing branches cast journeyState to LostOrStolenState, so a
 * matching JourneyAction or state that is not a LostOrStolenState throws ClassCastException.
 */
@Composable
@Suppress("CyclomaticComplexMethod")
fun LostOrStolenCardJourney(
    journeyState: CardActionState,
    onDismissed: () -> Unit,
    onBottomSheetActionClicked: () -> Unit,
    onLostSelected: () -> Unit,
    onStolenSelected: () -> Unit,
) {
    // Dismissing the sheet and each child's cancel both go to onDismissed.
    BottomSheet(
        onDismissBottomSheet = onDismissed,
        content = {
            when (journeyState) {
                is CardActionState.Choose -> ChooseLostOrStolenSheetContent(
                    cardNumber = journeyState.cardNumber,
                    onDismissBottomSheet = onDismissed,
                    onLostClick = onLostSelected,
                    onStolenClick = onStolenSelected,
                )
                is JourneyAction.StartJourneyAction, is ReplaceCardState -> ReplaceCardSheetContent(
                    journeyState = journeyState as LostOrStolenState,
                    onDismissBottomSheet = onDismissed,
                    onReplaceCardClick = onBottomSheetActionClicked,
                )
                is JourneyAction.CancelJourneyAction, is ConfirmState -> ConfirmCardReplacementSheetContent(
                    journeyState = journeyState as LostOrStolenState,
                    onDismissBottomSheet = onDismissed,
                    onYesContinueClick = onBottomSheetActionClicked,
                )
                is ReplacingState, is JourneyAction.CompleteJourneyAction -> ReplacingCardSheetContent(
                    journeyState = journeyState as LostOrStolenState,
                )
                is CardActionState.Success -> {
                    // Success is only valid here for a replaceable card; otherwise require throws
                    // IllegalArgumentException.
                    require(journeyState.isReplaceable)
                    ReplaceCardSuccessSheetContent(
                        onGotItClick = onBottomSheetActionClicked,
                    )
                }
                else -> throw IllegalArgumentException()
            }
        },
    )
}
