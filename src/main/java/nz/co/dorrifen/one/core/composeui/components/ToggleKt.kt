package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Composable to display a toggle button.
 *
 * @param checked The current state of the toggle.
 * @param onCheckedChange The callback to invoke when the toggle state changes.
 * @param modifier The modifier to apply to the toggle.
 * @param enabled The enabled state of the toggle.
 */
@Composable
fun Toggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = Switch(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = modifier,
    enabled = enabled,
    colors = SwitchDefaults.colors(
        checkedThumbColor = AppTheme.colors.onPrimary,
        checkedTrackColor = AppTheme.colors.tertiary,
        uncheckedThumbColor = AppTheme.colors.onSecondary,
        uncheckedTrackColor = AppTheme.colors.divider,
        uncheckedBorderColor = AppTheme.colors.secondary,
        disabledCheckedThumbColor = AppTheme.colors.onHighlight,
        disabledCheckedTrackColor = AppTheme.colors.onTertiary,
        disabledUncheckedThumbColor = AppTheme.colors.disabledThumb,
        disabledUncheckedTrackColor = AppTheme.colors.shadow,
        disabledUncheckedBorderColor = AppTheme.colors.highlight,
    ),
)
