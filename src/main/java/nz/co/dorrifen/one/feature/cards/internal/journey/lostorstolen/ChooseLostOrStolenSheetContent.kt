/*
 * Renders the body of a bottom sheet that asks whether a card was lost or stolen. It has a centred
 * title, a description that includes the given card number, and three full-width buttons stacked
 * vertically. The function extends ColumnScope, so it must be called inside a Column, which stacks
 * these children. It holds no state: each button only forwards to the callback the caller
 * supplies.
 */
package nz.co.dorrifen.one.feature.cards.internal.journey.lostorstolen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import app.cards.di.StringIds
import nz.co.dorrifen.one.core.composeui.components.Button as ActionButton
import nz.co.dorrifen.one.core.composeui.components.ButtonType
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as DorrifenTheme

@Composable
@Suppress("LongMethod")
fun ColumnScope.ChooseLostOrStolenSheetContent(
    cardNumber: String,
    onDismissBottomSheet: () -> Unit,
    onLostClick: () -> Unit,
    onStolenClick: () -> Unit,
) {
    // The title's height is fixed to the theme's title height rather than sized to its text, so
    // the layout below it starts at the same offset whatever the string.
    Text(
        text = stringResource(StringIds.lostOrStolenTitle),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium,
        color = DorrifenTheme.colors.textPrimary,
        modifier = Modifier
            .fillMaxWidth()
            .height(DorrifenTheme.spacing.titleHeight)
    )

    Spacer(modifier = Modifier.height(DorrifenTheme.spacing.spaceLarge))

    // The card number is passed as the format argument of the description resource, so the
    // resource must contain a matching placeholder.
    Text(
        text = stringResource(
            StringIds.lostOrStolenDescription, cardNumber
        ),
        style = MaterialTheme.typography.bodyMedium,
        color = DorrifenTheme.colors.textSecondary,
        modifier = Modifier.fillMaxWidth()
    )

    Spacer(modifier = Modifier.height(DorrifenTheme.spacing.spaceLarge))

    // Lost and Stolen share the secondary style, which gives the two choices equal weight.
    ActionButton(
        text = stringResource(StringIds.lostButton),
        onClick = onLostClick,
        type = ButtonType.SECONDARY,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
    Spacer(
        modifier = Modifier.height(DorrifenTheme.spacing.spaceXSmall)
    )
    ActionButton(
        text = stringResource(StringIds.stolenButton),
        onClick = onStolenClick,
        type = ButtonType.SECONDARY,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )

    Spacer(
        modifier = Modifier.height(DorrifenTheme.spacing.spaceXSmall)
    )

    // Cancel calls the same dismiss callback the sheet would use, so it closes without picking
    // either option.
    ActionButton(
        text = stringResource(StringIds.cancelButton),
        onClick = onDismissBottomSheet,
        type = ButtonType.TERTIARY,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
}
