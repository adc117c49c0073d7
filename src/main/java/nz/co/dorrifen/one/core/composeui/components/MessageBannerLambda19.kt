/*
 * Supplies a row-scoped action slot with three buttons, Refresh, Dismiss and Remind me later,
 * emitted in that order, each wired to its own singleton handler.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val MessageBannerLambda19: @Composable RowScope.() -> Unit = {
    Button("Refresh", onClick = MessageBannerLambda19Refresh)
    Button("Dismiss", onClick = MessageBannerLambda19Dismiss)
    Button("Remind me later", onClick = MessageBannerLambda19RemindMeLater)
}
