/*
 * Builds the bottom sheet bodies for the lost-or-stolen card replacement journey: an offer to
 * replace, a confirmation, and an in-progress replacing step. Each of the three sheet composables
 * gets its title from the journey state through titleResId and passes two buttons to
 * BottomSheetContentWithActions. Each then renders the same ReplaceCardText below a content gap.
 * Callers supply the click lambdas and the sheets hold no state of their own, so which sheet
 * shows, and when, is decided by the caller.
 */
package nz.co.dorrifen.one.feature.cards.internal.journey.lostorstolen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import cardaction.ReplaceCardState
import cardaction.ReplacingState
import nz.co.dorrifen.one.feature.cards.internal.journey.CardActionJourneyContract.LostOrStolenState as JourneyState
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetModel.BottomSheetButton as CardActionState
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetContentWithActions
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetModel.BottomSheetButtonState
import nz.co.dorrifen.one.feature.cards.internal.journey.JourneyAction
import app.cards.di.StringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

@Composable
internal fun ReplaceCardSheetContent(
    journeyState: JourneyState,
    onDismissBottomSheet: () -> Unit,
    onReplaceCardClick: () -> Unit
) {
    // The primary button replaces the card and the secondary one dismisses; both stay ACTIVE, so
    // either can be tapped at once.
    BottomSheetContentWithActions(
        title = stringResource(id = titleResId(journeyState = journeyState)),
        primaryAction = CardActionState(
            text = stringResource(id = StringIds.replaceCard),
            onClick = onReplaceCardClick,
            state = BottomSheetButtonState.ACTIVE
        ),
        secondaryAction = CardActionState(
            text = stringResource(id = StringIds.dismiss),
            onClick = onDismissBottomSheet,
            state = BottomSheetButtonState.ACTIVE
        )
    ) {
        Spacer(
            modifier = Modifier.height(AppTheme.spacing.contentGap)
        )
        // The extra notice is added only when the state is also a JourneyAction; in every other
        // state the description appears alone.
        ReplaceCardText(showAdditionalText = journeyState is JourneyAction)
    }
}

@Composable
internal fun ConfirmCardReplacementSheetContent(
    journeyState: JourneyState,
    onDismissBottomSheet: () -> Unit,
    onYesContinueClick: () -> Unit
) {
    // Same layout as the replace offer, but the primary button confirms through the yes-continue
    // callback instead.
    BottomSheetContentWithActions(
        title = stringResource(id = titleResId(journeyState = journeyState)),
        primaryAction = CardActionState(
            text = stringResource(id = StringIds.yesContinue),
            onClick = onYesContinueClick,
            state = BottomSheetButtonState.ACTIVE
        ),
        secondaryAction = CardActionState(
            text = stringResource(id = StringIds.dismiss),
            onClick = onDismissBottomSheet,
            state = BottomSheetButtonState.ACTIVE
        )
    ) {
        Spacer(
            modifier = Modifier.height(AppTheme.spacing.contentGap)
        )
        ReplaceCardText(showAdditionalText = journeyState is JourneyAction)
    }
}

@Composable
internal fun ReplacingCardSheetContent(journeyState: JourneyState) {
    // While replacing, the primary button shows a LOADING state with empty text and the dismiss
    // button is DISABLED. Both click lambdas do nothing, so neither button can act on or close the
    // sheet during this step.
    BottomSheetContentWithActions(
        title = stringResource(id = titleResId(journeyState = journeyState)),
        primaryAction = CardActionState(
            text = "",
            onClick = {},
            state = BottomSheetButtonState.LOADING
        ),
        secondaryAction = CardActionState(
            text = stringResource(id = StringIds.dismiss),
            onClick = {},
            state = BottomSheetButtonState.DISABLED
        )
    ) {
        Spacer(
            modifier = Modifier.height(AppTheme.spacing.contentGap)
        )
        ReplaceCardText(showAdditionalText = journeyState is JourneyAction)
    }
}

@Composable
internal fun ReplaceCardText(showAdditionalText: Boolean) {
    // Starts from the description and prepends the notice only when the flag is set. With the flag
    // on, the text reads notice, blank line, description; with it off, it is just the description.
    var lostOrStolenText = stringResource(id = StringIds.replaceCardDescription)
    // The additional notice goes above the description, separated by a blank line
    if (showAdditionalText) {
        lostOrStolenText = stringResource(id = StringIds.replaceCardAdditionalInfo) + "\n\n" + lostOrStolenText
    }
    // Fills the width with left alignment, so the text, which may have two paragraphs, wraps from
    // the left edge.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = lostOrStolenText,
        style = MaterialTheme.typography.bodyMedium,
        color = AppTheme.colors.bodyText,
        textAlign = TextAlign.Left
    )
}

/**
 * Only the lost-or-stolen replace offer and the replacing step get their own titles; every other
 * state uses the generic replace card title.
 */
private fun titleResId(journeyState: JourneyState): Int = when (journeyState) {
    is ReplaceCardState -> StringIds.lostOrStolenCardTitle
    is ReplacingState, JourneyAction.CompleteJourneyAction -> StringIds.replacingCardTitle
    else -> StringIds.replaceCardTitle
}
