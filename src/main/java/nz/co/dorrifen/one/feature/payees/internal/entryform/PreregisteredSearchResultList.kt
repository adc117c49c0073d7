/*
 * Adds rows to a caller's lazy list: a header echoing the current search text between dividers, a
 * title row with a close button, then one PayeeListItem per preregistered payee. The echoed text
 * row and the title's close icon both call the same onCloseClicked callback. Picking a payee sends
 * only its payeeId upward. The two private composables draw those header rows at the gutter inset.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nz.co.dorrifen.one.core.composeui.components.divider.Divider as HorizontalDivider
import nz.co.dorrifen.one.feature.payees.internal.list.PayeeListItem
import app.payees.list.PayeeListItemState
import app.payees.PayeesStringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Declared on LazyListScope so the rows go into the caller's own lazy list beside its other items;
 * with an empty payee list only the two header items appear.
 */
fun LazyListScope.preregisteredSearchResultList(
    currentSearchText: String,
    preregisteredPayees: ImmutableList<PayeeListItemState>,
    onCloseClicked: () -> Unit,
    onPreregisteredPayeeSelected: (String) -> Unit,
) {
    item {
        HorizontalDivider(
            modifier = Modifier.padding(
                start = AppTheme.spacing.gutter
            )
        )
        CurrentSearchTextLine(
            searchText = currentSearchText,
            onClick = onCloseClicked
        )
        HorizontalDivider(
            modifier = Modifier.padding(
                start = AppTheme.spacing.gutter
            )
        )
    }

    item {
        Spacer(
            modifier = Modifier.size(AppTheme.spacing.xl)
        )
        PreregisteredPayeesListTitle(
            onCloseClicked = onCloseClicked,
        )
        HorizontalDivider(
            modifier = Modifier.padding(
                start = AppTheme.spacing.gutter
            )
        )
    }

    // No key is given, so rows are tracked by position, and the constant null contentType puts
    // every payee row in one reuse group.
    items(
        items = preregisteredPayees,
        contentType = { null },
    ) { payee ->
        PayeeListItem(
            payeeListItemState = payee,
            onClick = remember(onPreregisteredPayeeSelected, payee) {
                {
                    // The lambda is remembered per callback and payee, so it is rebuilt only when
                    // one of them changes, and it hands up just the id rather than the whole
                    // state.
                    onPreregisteredPayeeSelected(payee.payeeId)
                }
            },
        )
        // Undivided by the gutter inset, so each payee divider spans the full row width, unlike
        // the header dividers.
        HorizontalDivider()
    }
}

@Composable
private fun CurrentSearchTextLine(
    searchText: String,
    onClick: () -> Unit,
) {
    // The whole row is the click target, and the 42 dp minimum keeps it tappable even when the
    // text is short.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = AppTheme.spacing.gutter)
            .defaultMinSize(minHeight = 42.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Literal double quotes wrap the input, so a search for abc shows as "abc".
        Text(
            text = "\"$searchText\"",
            color = AppTheme.colors.onSurfaceVariant,
            style = AppTheme.typography.body,
        )
    }
}

@Composable
private fun PreregisteredPayeesListTitle(onCloseClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = AppTheme.spacing.gutter)
            .defaultMinSize(minHeight = 42.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(PayeesStringIds.preregisteredPayeesTitle),
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.body,
        )

        IconButton(
            onClick = onCloseClicked,
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}
