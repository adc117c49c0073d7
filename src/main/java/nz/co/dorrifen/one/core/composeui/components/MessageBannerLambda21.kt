package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Large banner icon with no content description, sized to 44dp rather than left at the icon's own
 * size.
 */
internal val MessageBannerLambda21: @Composable () -> Unit = {
    Icon(AppTheme.icons.largeBannerIcon, contentDescription = null, modifier = Modifier.size(44.dp), tint = AppTheme.colors.largeBannerIconTint)
}

/** Info icon in the icon tint. */
internal val MessageBannerLambda21InfoIcon: @Composable () -> Unit = {
    Icon(AppTheme.icons.info, contentDescription = null, tint = AppTheme.colors.iconTint)
}
