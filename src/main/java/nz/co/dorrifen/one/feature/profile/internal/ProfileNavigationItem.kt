/*
 * Draws one clickable, full-width profile menu row and reports its destination to the caller when
 * tapped. A shadowed Surface handles the click, and a Row inside it lays out caller-supplied slots
 * in order: icon, title, badge, then action icon.
 */
package nz.co.dorrifen.one.feature.profile.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import nz.co.dorrifen.one.feature.profile.ProfileDestination

@Composable
fun ProfileNavigationItem(
    title: String,
    destination: ProfileDestination,
    icon: @Composable RowScope.() -> Unit,
    badge: @Composable RowScope.() -> Unit,
    actionIcon: @Composable RowScope.() -> Unit,
    onItemClick: (ProfileDestination) -> Unit
) {
    // The click passes back the destination given to this item, so one shared handler can route
    // every row.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = 4.dp, spotColor = Color.LightGray),
        onClick = { onItemClick(destination) }
    ) {
        // Only horizontal padding is set here, so the row's height comes from the title's vertical
        // padding and the slot contents.
        Row(
            modifier = Modifier.padding(
                start = AppTheme.dimensions.horizontalPadding,
                end = AppTheme.dimensions.horizontalPadding
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            icon()
            // weight(1f) lets the title take all leftover width, which pushes the badge and action
            // icon to the end even though the arrangement is Start.
            Text(
                modifier = Modifier
                    .padding(
                        horizontal = AppTheme.dimensions.textStartPadding,
                        vertical = AppTheme.dimensions.textEndPadding
                    )
                    .weight(1f),
                text = title,
                style = MaterialTheme.typography.bodyLarge
            )
            badge()
            // This fixed gap is drawn even when the badge slot emits nothing.
            Spacer(modifier = Modifier.width(AppTheme.dimensions.iconSpacing))
            actionIcon()
        }
    }
}
