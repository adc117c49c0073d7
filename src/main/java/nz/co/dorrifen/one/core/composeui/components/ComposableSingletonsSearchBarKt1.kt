package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Search icon block, 20dp, with its icon and tint from AppTheme so they follow the enclosing theme.
 */
internal val ComposableSingletonsSearchBarKt1: @Composable () -> Unit = {
    Icon(AppTheme.icons.searchIcon, contentDescription = null, modifier = Modifier.size(20.dp), tint = AppTheme.colors.searchIconTint)
}
