package nz.co.dorrifen.one.feature.cards.internal.journey.lostorstolen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetModel.BottomSheetButton as CardActionState
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetContentWithActions
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetModel.BottomSheetButtonState
import app.cards.di.StringIds

/**
 * The success sheet has an empty body and only one button, so onGotItClick is the sheet's only
 * action.
 */
@Composable
internal fun ReplaceCardSuccessSheetContent(onGotItClick: () -> Unit) {
    BottomSheetContentWithActions(
        title = stringResource(id = StringIds.replaceCardSuccessTitle),
        primaryAction = CardActionState(
            text = stringResource(id = StringIds.gotIt),
            onClick = onGotItClick,
            state = BottomSheetButtonState.ACTIVE
        ),
        content = {}
    )
}
