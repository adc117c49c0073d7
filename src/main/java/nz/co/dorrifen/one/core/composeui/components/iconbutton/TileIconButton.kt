/*
 * Draws a rounded, bordered tile with a circular icon badge above a centred label of at most two
 * lines, clickable unless disabled. The private color helpers below derive each color from two
 * inputs: enabled picks the tile background and, unless the status is ON, the icon tint, while the
 * toggle status picks the badge fill, badge border and icon tint. When the status is not NONE, an
 * on or off text appears in the same row as the badge.
 */
package nz.co.dorrifen.one.core.composeui.components.iconbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as Theme
import app.resources.ids.StringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

@Suppress("MagicNumber")
@Composable
fun TileIconButton(
    icon: ImageVector,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    status: TileIconButtonModel.ToggleStatus = TileIconButtonModel.ToggleStatus.NONE,
    onClick: () -> Unit
) {
    // The same radius shapes both the clip and the border, so the outline follows the clipped
    // corners.
    val cornerRadius = 8f
    val borderWidth = 1f
    // Modifier order matters here: clipping before clickable keeps the press ripple and the
    // background inside the rounded corners, and padding applied last sits inside the border.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius.dp))
            .clickable(
                enabled = enabled,
                onClick = onClick
            )
            .background(color = getBackgroundColor(enabled = enabled))
            .border(
                width = borderWidth.dp,
                color = Theme.colors.borderColor,
                shape = RoundedCornerShape(cornerRadius.dp)
            )
            .padding(Theme.dimens.padding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .border(
                        width = 1.dp,
                        color = getIconBorderColor(status),
                        shape = CircleShape
                    )
                    .background(color = getIconBackgroundColor(status), shape = CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // A null description marks the icon as decorative, so accessibility services read
                // only the texts.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    tint = getIconColor(status = status, enabled = enabled)
                )
            }
            // The toggle status text is pushed to the far end of the row
            if (status != TileIconButtonModel.ToggleStatus.NONE) {
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = getToggleStatusText(status),
                    style = AppTheme.typography.bodySmall,
                    fontSize = 15.sp,
                    color = Theme.colors.onSurface
                )
            }
        }
        // Long labels wrap and are cut off after the second line.
        Text(
            text = label,
            modifier = Modifier.padding(top = 10.dp),
            style = AppTheme.typography.labelLarge,
            color = Theme.colors.onSurface,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}

/**
 * NONE would also give the off text, but the tile only calls this when the status is ON or OFF.
 */
@Stable
@Suppress("MagicNumbers")
@Composable
private fun getToggleStatusText(status: TileIconButtonModel.ToggleStatus): String =
    when (status) {
        TileIconButtonModel.ToggleStatus.ON -> stringResource(id = StringIds.toggleStatusOn)
        else -> stringResource(id = StringIds.toggleStatusOff)
    }

/**
 * This depends only on enabled and not on the toggle status, so a disabled tile that is ON still
 * shows the plain surface.
 */
@Stable
@Suppress("MagicNumbers")
@Composable
private fun getBackgroundColor(enabled: Boolean): Color =
    if (enabled) Theme.colors.surfaceSelected else Theme.colors.surface

@Stable
@Suppress("MagicNumbers")
@Composable
private fun getIconBackgroundColor(status: TileIconButtonModel.ToggleStatus): Color =
    when (status) {
        TileIconButtonModel.ToggleStatus.ON -> Theme.colors.onSurfaceSelected
        else -> Theme.colors.iconBackground
    }

/**
 * ON takes priority over enabled, so a disabled tile that is ON still tints its icon onPrimary.
 * Only OFF or NONE tiles switch to the disabled color.
 */
@Stable
@Suppress("MagicNumbers")
@Composable
private fun getIconColor(status: TileIconButtonModel.ToggleStatus, enabled: Boolean): Color =
    when (status) {
        TileIconButtonModel.ToggleStatus.ON -> Theme.colors.onPrimary
        else -> when (enabled) {
            false -> Theme.colors.disabled
            true -> Theme.colors.iconTint
        }
    }

/**
 * For ON this matches the fill from getIconBackgroundColor, so the ring has the same color as the
 * badge. OFF and NONE share the tile's own border color.
 */
@Stable
@Suppress("MagicNumbers")
@Composable
private fun getIconBorderColor(status: TileIconButtonModel.ToggleStatus): Color =
    when (status) {
        TileIconButtonModel.ToggleStatus.ON -> Theme.colors.onSurfaceSelected
        else -> Theme.colors.borderColor
    }
