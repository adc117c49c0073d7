/*
 * Supplies a RowScope slot with a secondary Refresh button whose handler,
 * MessageBannerLambda5Action, does nothing.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val MessageBannerLambda5: @Composable RowScope.() -> Unit = {
    Button("Refresh", type = ButtonType.SECONDARY, onClick = MessageBannerLambda5Action)
}
