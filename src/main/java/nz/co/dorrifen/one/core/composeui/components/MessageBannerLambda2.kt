/*
 * Provides column-scoped banner body content: one Text with a fixed English error sentence asking
 * the user to refresh or retry.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val MessageBannerLambda2: @Composable ColumnScope.() -> Unit = {
    Text("We encountered an issue. Please refresh or try again later.")
}
