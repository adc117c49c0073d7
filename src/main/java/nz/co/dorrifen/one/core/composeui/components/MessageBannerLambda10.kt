/*
 * Supplies a row-scoped action slot with one Refresh button, whose onClick is the singleton
 * MessageBannerLambda10Refresh object.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val MessageBannerLambda10: @Composable RowScope.() -> Unit = {
    Button("Refresh", onClick = MessageBannerLambda10Refresh)
}
