package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Placeholder text block. It has the same content as ComposableSingletonsSearchBarKt5 but is a
 * separate block, so editing one leaves the other unchanged.
 */
internal val ComposableSingletonsSearchBarKt2: @Composable () -> Unit = {
    Text(
        "Search here",
        color = AppTheme.colors.placeholderText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.bodyLarge,
    )
}
