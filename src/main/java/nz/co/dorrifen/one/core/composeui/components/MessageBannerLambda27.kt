/*
 * Holds a composable slot that draws the theme's warning icon in iconTint, marked decorative by
 * its null contentDescription.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

internal val MessageBannerLambda27: @Composable () -> Unit = {
    Icon(AppTheme.icons.warning, contentDescription = null, tint = AppTheme.colors.iconTint)
}
