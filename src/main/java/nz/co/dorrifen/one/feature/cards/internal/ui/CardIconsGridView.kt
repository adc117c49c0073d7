/*
 * Lays out card icon buttons in a wrapping grid of two columns, or one column once the font scale
 * reaches 1.75. Each button takes an equal weight of its row and gets a top padding picked from
 * its index. A tap passes that button's item to onClick.
 */
package nz.co.dorrifen.one.feature.cards.internal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import model.CardIconItem
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CardIconsGridView(
    list: ImmutableList<CardIconItem>,
    modifier: Modifier = Modifier,
    onClick: (CardIconItem) -> Unit
) {
    FlowRow(
        modifier = modifier.padding(5.dp),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.two),
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = numberOfColumns()
    ) {
        list.forEachIndexed { index, item ->
            CardIconButton(
                cardIconButtonType = item.type,
                status = item.status,
                modifier = Modifier.weight(1f).padding(top = topPaddingForIndex(index)),
                onClick = { onClick(item) }
            )
        }

        // With two columns, an odd count leaves the last button alone in its row. The weighted
        // spacer fills the second slot so that button keeps half the width: five items give rows
        // of 2, 2, and 1 plus the spacer.
        if (list.size % 2 == 1)
            Spacer(Modifier.weight(1f))
    }
}

/**
 * A font scale of 1.75 or more switches both the column count and the padding rule to
 * single-column layout.
 */
@Composable
private fun isAccessibilityMode() = LocalDensity.current.fontScale >= 1.75f

@Composable
private fun numberOfColumns() = if (isAccessibilityMode()) 1 else 2

/**
 * Items in the first row get the smaller spacing and all later rows the larger one: with two
 * columns, indexes 0 and 1 get spacing.one and index 2 onward gets spacing.two.
 */
@Composable
private fun topPaddingForIndex(index: Int) =
    if (index >= if (isAccessibilityMode()) 1 else 2) AppTheme.spacing.two else AppTheme.spacing.one
