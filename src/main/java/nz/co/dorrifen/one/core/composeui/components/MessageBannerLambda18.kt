/*
 * Provides an icon slot that draws the theme's banner icon in the banner tint, with a null
 * description that marks it as decorative.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

internal val MessageBannerLambda18: @Composable () -> Unit = {
    Icon(AppTheme.icons.bannerIcon, contentDescription = null, tint = AppTheme.colors.bannerIconTint)
}
