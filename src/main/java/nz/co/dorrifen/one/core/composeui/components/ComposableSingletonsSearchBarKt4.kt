package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.runtime.Composable
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Wraps the search bar block from ComposableSingletonsSearchBarKt3 in AppTheme, so its AppTheme
 * lookups resolve against that theme.
 */
internal val ComposableSingletonsSearchBarKt4: @Composable () -> Unit = {
    AppTheme(content = ComposableSingletonsSearchBarKt3)
}
