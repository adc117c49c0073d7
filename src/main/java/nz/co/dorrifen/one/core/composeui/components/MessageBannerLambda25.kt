/*
 * Pairs a column-scoped body that shows the fixed error sentence with a row-scoped action slot.
 * That slot holds one Refresh button, passes no type argument and calls
 * MessageBannerLambda25Action.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val MessageBannerLambda25: @Composable ColumnScope.() -> Unit = {
    Text("We encountered an issue. Please refresh or try again later.")
}

/** Action row with one primary Refresh button. */
internal val MessageBannerLambda25Refresh: @Composable RowScope.() -> Unit = {
    Button("Refresh", onClick = MessageBannerLambda25Action)
}
