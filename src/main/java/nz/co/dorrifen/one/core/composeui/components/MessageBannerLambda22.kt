/*
 * Pairs a column-scoped body that shows the fixed error sentence with a row-scoped action slot.
 * That slot's single Refresh button passes ButtonType.TERTIARY and calls
 * MessageBannerLambda22Action on click.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val MessageBannerLambda22: @Composable ColumnScope.() -> Unit = {
    Text("We encountered an issue. Please refresh or try again later.")
}

/** Action row with one tertiary Refresh button. */
internal val MessageBannerLambda22Refresh: @Composable RowScope.() -> Unit = {
    Button("Refresh", type = ButtonType.TERTIARY, onClick = MessageBannerLambda22Action)
}
