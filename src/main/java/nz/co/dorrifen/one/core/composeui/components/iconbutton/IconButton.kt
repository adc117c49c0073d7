/*
 * Draws a labelled round icon button. A Column clipped to rounded corners takes the click, a 48dp
 * circle holds the icon, and a centred label of up to two lines sits below. selected and enabled
 * choose colours independently. selected fills the circle and its border, while disabled greys the
 * icon and label and turns off clicks.
 */
package nz.co.dorrifen.one.core.composeui.components.iconbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * A round icon over its label. A selected button is filled; a disabled one is greyed and takes no
 * clicks.
 */
@Composable
fun IconButton(
    icon: ImageVector,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    val colors = AppTheme.colors
    // Clipping before clickable keeps the ripple inside the rounded corners. Role.Button lets
    // accessibility services announce the column as a button.
    Column(
        modifier = modifier.clip(RoundedCornerShape(8.dp)).clickable(enabled = enabled, role = Role.Button, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .border(1.dp, if (selected) colors.onSurfaceSelected else colors.borderColor, CircleShape)
                .background(if (selected) colors.onSurfaceSelected else colors.iconBackground, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The icon has no description of its own, so the label text is what accessibility
            // services read.
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = when {
                    // Disabled is checked before selected. A disabled, selected button therefore
                    // has a grey icon on the filled circle.
                    !enabled -> colors.disabled
                    selected -> colors.onPrimary
                    else -> colors.iconTint
                },
            )
        }
        Text(
            text = text,
            modifier = Modifier.padding(top = AppTheme.spacing.small),
            style = AppTheme.typography.bodySmall,
            color = if (enabled) colors.onSurface else colors.disabled,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }
}
