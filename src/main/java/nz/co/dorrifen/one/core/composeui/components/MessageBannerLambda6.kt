/*
 * Provides a ColumnScope composable slot showing the same fixed error text as
 * MessageBannerLambda3, word for word.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val MessageBannerLambda6: @Composable ColumnScope.() -> Unit = {
    Text("We encountered an issue. Please refresh or try again later.")
}
