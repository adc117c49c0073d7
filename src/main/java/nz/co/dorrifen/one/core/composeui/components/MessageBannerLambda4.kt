package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Draws the same info icon and iconTint tint as MessageBannerLambda21InfoIcon.
 */
internal val MessageBannerLambda4: @Composable () -> Unit = {
    Icon(AppTheme.icons.info, contentDescription = null, tint = AppTheme.colors.iconTint)
}
