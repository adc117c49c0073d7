/*
 * Draws a card-style message banner with an optional icon on the left and an optional close button
 * on the right. Between them sits a column holding an optional title, the caller's body and
 * optional wrapping action buttons. Each optional slot, with the spacer that separates it, is
 * drawn only when its parameter is non-null, so passing only messageBody gives a padded card
 * holding just the body. Colours, padding and gaps come from AppTheme, while the shadow, corner
 * radius and close-button size are fixed dp values.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MessageBanner(
    messageBody: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    onDismiss: (() -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
) {
    // The caller's modifier comes before the shadow, so any size or padding it sets applies
    // outside the shadow, which uses an 8dp rounded outline.
    Card(
        modifier = modifier.shadow(elevation = 2.dp, shape = RoundedCornerShape(8.dp)),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
        ) {
        // Min intrinsic height limits the row to its children's minimum intrinsic height, so an
        // icon that fills the height matches the text column instead of stretching the card.
        Row(
            modifier = Modifier
                .padding(AppTheme.spacing.medium)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon?.let {
                it()
                Spacer(modifier = Modifier.width(AppTheme.spacing.medium))
            }
            // weight(1f) gives the column all the width left after the icon and dismiss button,
            // which keeps the button pinned to the right edge.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            ) {
                title?.let {
                    Text(title, style = MaterialTheme.typography.titleMedium)
                    Spacer(modifier = Modifier.height(AppTheme.spacing.small))
                }
                messageBody()
                // A medium gap separates the body from the actions, but only when actions are
                // supplied.
                actions?.let {
                    Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
                    // FlowRow moves action buttons onto further lines when they exceed the column
                    // width, with small gaps between them.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                        content = it
                    )
                }
            }
            onDismiss?.let {
                Spacer(modifier = Modifier.width(AppTheme.spacing.medium))
                // The button and its icon are both 18dp, so the close control takes little room
                // beside the text, and a click calls onDismiss.
                IconButton(onClick = { onDismiss() }, modifier = Modifier.size(18.dp)) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "Dismiss",
                        modifier = Modifier.size(18.dp)
                    )
                }
            }

        }
    }
}
