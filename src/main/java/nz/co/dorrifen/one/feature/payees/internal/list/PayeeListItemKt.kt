/*
 * Draws one tappable payee row: a circular badge with the payee's abbreviation, then a column with
 * the display name (with an icon when the payee is preregistered) and the account number below it.
 * Tapping anywhere on the row passes the payee id to onClick. The children's semantics are merged
 * so accessibility services treat the row as a single element. All spacing, colours and type
 * styles come from the app theme.
 */
package nz.co.dorrifen.one.feature.payees.internal.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.payees.list.PayeeListItemState

import nz.co.dorrifen.one.core.composeui.theme.AppTheme as WestpacOneTheme

@Composable
internal fun PayeeListItem(
    payeeListItemState: PayeeListItemState,
    onClick: (String) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(payeeListItemState.payeeId) }
            .semantics(mergeDescendants = true) { }
            .padding(
                horizontal = WestpacOneTheme.dimensions.spacing.m,
                vertical = WestpacOneTheme.dimensions.spacing.l
            ),
    ) {
        AbbreviationText(abbreviation = payeeListItemState.abbreviation)

        Spacer(modifier = Modifier.width(WestpacOneTheme.dimensions.spacing.m))

        Column(
            modifier = Modifier.weight(1f)
        ) {
            FullNameText(
                displayName = payeeListItemState.displayName,
                isPreregistered = payeeListItemState.isPreregistered
            )

            AccountNumberText(accountNumber = payeeListItemState.accountNumber)
        }
    }
}

@Composable
private fun AbbreviationText(abbreviation: String) {
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(
                color = WestpacOneTheme.colors.brand.tertiary,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = abbreviation,
            modifier = Modifier.clearAndSetSemantics { },
            color = WestpacOneTheme.colors.neutral.cardOn,
            maxLines = 1,
            style = WestpacOneTheme.typography.brand.body.bold
        )
    }
}

@Composable
private fun FullNameText(displayName: String, isPreregistered: Boolean) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = displayName,
            modifier = Modifier.weight(1f, fill = false),
            color = WestpacOneTheme.colors.neutral.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = WestpacOneTheme.typography.brand.body.bold
        )
        if (isPreregistered) {
            // A null content description leaves the icon unannounced. The 36dp width includes the
            // start padding, so the drawn icon gets 36dp minus spacing.m.
            Icon(
                imageVector = WestpacOneTheme.icons.walking,
                contentDescription = null,
                modifier = Modifier
                    .width(36.dp)
                    .padding(start = WestpacOneTheme.dimensions.spacing.m),
                tint = WestpacOneTheme.colors.brand.primary,
            )
        }
    }
}

@Composable
private fun AccountNumberText(accountNumber: String) {
    Text(
        text = accountNumber,
        color = WestpacOneTheme.colors.brand.accessible,
        style = WestpacOneTheme.typography.text.caption.regular,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
