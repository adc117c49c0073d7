/*
 * Shows a bottom sheet that explains ATM withdrawals, with a title, one body paragraph and a
 * single dismiss button. The internal journey entry point forwards its callback to the private
 * sheet and adds nothing else. Inside the sheet, that one onDismissed lambda is wired to both the
 * sheet's own dismissal and the primary button. Callers should therefore expect it to fire from
 * either path and close the sheet in one place.
 */
package nz.co.dorrifen.one.feature.cards.internal.journey.moreinfo

import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetModel.BottomSheetButton as CardActionState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheet
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetContentWithActions
import nz.co.dorrifen.one.core.composeui.components.bottomsheet.BottomSheetModel.BottomSheetButtonState
import app.cards.di.StringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as TypographyTheme

@Composable
internal fun AtmWithdrawalsMoreInfoJourney(
    onDismissed: () -> Unit,
) {
    AtmWithdrawalsMoreInfoBottomSheet(onDismissed = onDismissed)
}

@Composable
private fun AtmWithdrawalsMoreInfoBottomSheet(
    onDismissed: () -> Unit,
) {
    // The primary button is always built in the ACTIVE state and shares onDismissed with the
    // sheet, so tapping it ends the journey exactly as dismissing the sheet does.
    BottomSheet(
        onDismissBottomSheet = onDismissed,
        content = {
            BottomSheetContentWithActions(
                primaryAction = CardActionState(
                    text = stringResource(StringIds.moreInfoDismissButton),
                    onClick = onDismissed,
                    state = BottomSheetButtonState.ACTIVE,
                ),
                content = {
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(vertical = AppTheme.spacing.medium)
                    ) {
                        // The column already has medium vertical padding, and this text adds
                        // another medium top padding. The gap above the body is therefore twice
                        // the medium spacing. The text fills the width and is left-aligned.
                        Text(
                            text = stringResource(StringIds.atmWithdrawalsMoreInfoBody),
                            modifier = Modifier.fillMaxWidth().padding(top = AppTheme.spacing.medium),
                            color = AppTheme.colors.textPrimary,
                            textAlign = TextAlign.Left,
                            style = TypographyTheme.typography.body,
                        )
                    }
                },
                title = stringResource(StringIds.atmWithdrawalsMoreInfoTitle),
            )
        },
    )
}
