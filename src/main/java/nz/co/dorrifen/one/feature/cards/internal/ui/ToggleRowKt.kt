/*
 * Renders a card of toggle rows, each with a title, a switch and an info icon, built from
 * CardToggleRow models. ToggleRowsSection walks the list in order, skips rows whose isVisible is
 * false, and binds each remaining row into the callbacks. The switch only mirrors row.isChecked,
 * so a tap just reports a click and the caller must supply updated rows.
 */
package nz.co.dorrifen.one.feature.cards.internal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import mapper.toggleRowTitleRes
import model.CardToggleRow
import nz.co.dorrifen.one.core.composeui.components.Toggle
import nz.co.dorrifen.one.core.composeui.components.divider.Divider
import nz.co.dorrifen.one.core.composeui.components.divider.DividerStyle
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as MaterialThemeTokens

/**
 * Lays out one row, with the title taken from the string resource that toggleRowTitleRes picks for
 * the row.
 */
@Composable
private fun ToggleRow(
    row: CardToggleRow,
    onToggleClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .background(AppTheme.colors.surface)
            .padding(start = AppTheme.spacing.medium, end = AppTheme.spacing.medium),
        contentAlignment = Alignment.Center,
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives this clickable part all the width the info icon leaves, so a tap
                // anywhere on the title or switch, but not on the icon, goes to onToggleClick.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onToggleClick() },
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1 here pushes the Toggle to the inner row's right end, however long
                    // the title is.
                    Text(
                        text = stringResource(toggleRowTitleRes(row)),
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.text,
                        style = MaterialThemeTokens.typography.body,
                    )

                    // The switch's new value is ignored and the same event as a row tap is sent,
                    // so the shown state changes only when a row with a flipped isChecked arrives.
                    Toggle(
                        checked = row.isChecked,
                        onCheckedChange = { onToggleClick() },
                    )
                }

                // The icon has its own click target, separate from the toggle area, and reports
                // through onInfoClick.
                Box(
                    modifier = Modifier.padding(start = AppTheme.spacing.medium, end = AppTheme.spacing.medium),
                ) {
                    Icon(
                        imageVector = AppTheme.icons.info,
                        contentDescription = null,
                        modifier = Modifier.clickable { onInfoClick() },
                        tint = AppTheme.colors.icon,
                    )
                }
            }

            // A divider follows every visible row, including the last one in the card.
            Divider(style = DividerStyle.LIGHT)

            Spacer(modifier = Modifier.height(1.dp))
        }
    }
}

@Composable
fun ToggleRowsSection(
    toggleRows: ImmutableList<CardToggleRow>,
    onToggleRowClick: (CardToggleRow) -> Unit,
    onInfoClick: (CardToggleRow) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes before the border in the modifier chain, so the large spacing lies outside the
    // outlined card.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.spacing.large)
            .border(1.dp, AppTheme.colors.surface, RoundedCornerShape(AppTheme.spacing.small)),
    ) {
        // Only rows marked as visible are shown
        toggleRows.forEach { row ->
            if (row.isVisible) {
                // Each lambda captures its own row, so the section's callbacks receive the exact
                // model that was tapped.
                ToggleRow(
                    row = row,
                    onToggleClick = { onToggleRowClick(row) },
                    onInfoClick = { onInfoClick(row) },
                )
            }
        }
    }
}
