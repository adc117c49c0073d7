/*
 * Shows one bottom sheet for both the card block and unblock journeys and fills its title,
 * description, button labels, button states and illustration from a single JourneyState. The
 * public entry points forward to CardActionBottomSheet, which calls the private mappers below on
 * every recomposition. Initial and LoadingState share their texts and differ only in button
 * states. Loaded switches to its own texts, hides the secondary button and shows the illustration.
 * Any other state makes the mappers throw IllegalArgumentException.
 */
package nz.co.dorrifen.one.feature.cards.internal.journey.blockcard

import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetModel.BottomSheetButton as CardActionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import journey.JourneyState
import journey.LoadingState
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheet
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetContentWithActions
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetModel
import resources.CardDrawables
import resources.CardStrings
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * The block journey's sheet is the unblock journey's, with the same texts.
 */
@Composable
fun BlockCardJourney(
    journeyState: JourneyState,
    onDismissed: () -> Unit,
    onBottomSheetActionClicked: () -> Unit,
) = UnblockCardJourney(journeyState, onDismissed, onBottomSheetActionClicked)

/**
 * BlockCardJourney also runs through this function, so any change here alters both journeys alike.
 */
@Composable
fun UnblockCardJourney(
    journeyState: JourneyState,
    onDismissed: () -> Unit,
    onBottomSheetActionClicked: () -> Unit,
) {
    CardActionBottomSheet(journeyState, onDismissed, onBottomSheetActionClicked)
}

/**
 * onDismissed serves twice: as the sheet's own dismiss callback and as the secondary button's
 * action. onBottomSheetActionClicked is wired only to the primary button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CardActionBottomSheet(
    journeyState: JourneyState,
    onDismissed: () -> Unit,
    onBottomSheetActionClicked: () -> Unit,
) {
    // The sheet cannot change its value (e.g. be swiped away) while the action is loading
    val onConfirmValueChange = rememberUpdatedState { _: SheetValue -> isNotLoading(journeyState) }
    // remember is keyed on the State object, which rememberUpdatedState keeps the same across
    // recompositions. So BottomSheet gets one lambda, built once, that still reads the current
    // journeyState each time it is called rather than the state captured when it was built.
    BottomSheet(
        onDismissed,
        confirmValueChange = remember(onConfirmValueChange) {
            { sheetValue: SheetValue -> onConfirmValueChange.value(sheetValue) }
        },
    ) {
        // Button states per journey state: Initial gives primary ACTIVE and secondary ACTIVE;
        // LoadingState gives primary LOADING and secondary DISABLED; Loaded gives primary ACTIVE
        // and secondary HIDDEN.
        BottomSheetContentWithActions(
            title = stringResource(title(journeyState)),
            primaryAction = CardActionState(
                stringResource(primaryActionLabel(journeyState)),
                onBottomSheetActionClicked,
                primaryButtonState(journeyState),
            ),
            secondaryAction = CardActionState(
                stringResource(CardStrings.secondaryAction),
                onDismissed,
                secondaryButtonState(journeyState),
            ),
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(vertical = AppTheme.spacing.contentPadding),
            ) {
                Text(
                    text = stringResource(description(journeyState)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppTheme.spacing.contentPadding),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.height(AppTheme.spacing.itemSpacing))
                // Only Loaded shows the illustration. The spacers above and below are still drawn
                // without it, so the gap between the description and the buttons is two
                // itemSpacing heights.
                if (hasIcon(journeyState)) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppTheme.spacing.contentPadding)
                            .align(Alignment.CenterHorizontally),
                    ) {
                        Image(
                            painter = painterResource(CardDrawables.loadedIllustration),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(AppTheme.spacing.itemSpacing))
            }
        }
    }
}

/**
 * Initial and LoadingState share the initial text, so the description stays the same while the
 * action loads. This mapper and the other four throw on an unlisted state, so a new JourneyState
 * must be added to every one of them.
 */
private fun description(journeyState: JourneyState): Int = when (journeyState) {
    JourneyState.Initial, LoadingState -> CardStrings.initialDescription
    is JourneyState.Loaded -> CardStrings.loadedDescription
    else -> throw IllegalArgumentException()
}

private fun primaryActionLabel(journeyState: JourneyState): Int = when (journeyState) {
    JourneyState.Initial, LoadingState -> CardStrings.initialPrimaryAction
    is JourneyState.Loaded -> CardStrings.loadedPrimaryAction
    else -> throw IllegalArgumentException()
}

private fun primaryButtonState(journeyState: JourneyState): BottomSheetModel.BottomSheetButtonState = when (journeyState) {
    // Only LoadingState yields LOADING. Loaded keeps the primary button ACTIVE with the loaded
    // label, so the same click callback stays reachable after loading.
    LoadingState -> BottomSheetModel.BottomSheetButtonState.LOADING
    JourneyState.Initial, is JourneyState.Loaded -> BottomSheetModel.BottomSheetButtonState.ACTIVE
    else -> throw IllegalArgumentException()
}

/**
 * Unlike the other mappers, this one gives each of the three states its own value.
 */
private fun secondaryButtonState(journeyState: JourneyState): BottomSheetModel.BottomSheetButtonState = when (journeyState) {
    JourneyState.Initial -> BottomSheetModel.BottomSheetButtonState.ACTIVE
    LoadingState -> BottomSheetModel.BottomSheetButtonState.DISABLED
    is JourneyState.Loaded -> BottomSheetModel.BottomSheetButtonState.HIDDEN
    else -> throw IllegalArgumentException()
}

private fun title(journeyState: JourneyState): Int = when (journeyState) {
    JourneyState.Initial, LoadingState -> CardStrings.initialTitle
    is JourneyState.Loaded -> CardStrings.loadedTitle
    else -> throw IllegalArgumentException()
}

/**
 * Compared by equality with the LoadingState value, so Initial and Loaded both let the sheet
 * change value.
 */
private fun isNotLoading(journeyState: JourneyState): Boolean {
    return journeyState != LoadingState
}

/**
 * A type check, so this is true for every Loaded instance whatever its contents.
 */
private fun hasIcon(journeyState: JourneyState): Boolean {
    return journeyState is JourneyState.Loaded
}
