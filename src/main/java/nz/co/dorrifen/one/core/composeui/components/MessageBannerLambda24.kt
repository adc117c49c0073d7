/*
 * Provides two decorative icon slots with null descriptions. The first matches
 * MessageBannerLambda18, drawing the banner icon in the banner tint; the second draws the theme
 * error icon in the accent colour.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

internal val MessageBannerLambda24: @Composable () -> Unit = {
    Icon(AppTheme.icons.bannerIcon, contentDescription = null, tint = AppTheme.colors.bannerIconTint)
}

/** Error icon in the accent colour. */
internal val MessageBannerLambda24ErrorIcon: @Composable () -> Unit = {
    Icon(AppTheme.icons.error, contentDescription = null, tint = AppTheme.colors.accent)
}
