/*
 * Holds two column-scoped body slots that render the identical fixed error sentence and differ
 * only in name. Changing the wording means editing both, or the two will drift apart.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val MessageBannerLambda23: @Composable ColumnScope.() -> Unit = {
    Text("We encountered an issue. Please refresh or try again later.")
}

/** The same fixed error sentence again. */
internal val MessageBannerLambda23Message: @Composable ColumnScope.() -> Unit = {
    Text("We encountered an issue. Please refresh or try again later.")
}
