/*
 * Shows an empty SearchBar with no-op callbacks and ComposableSingletonsSearchBarKt2's
 * placeholder.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.runtime.Composable

internal val ComposableSingletonsSearchBarKt3: @Composable () -> Unit = {
    SearchBar("", {}, {}, placeholder = ComposableSingletonsSearchBarKt2)
}
