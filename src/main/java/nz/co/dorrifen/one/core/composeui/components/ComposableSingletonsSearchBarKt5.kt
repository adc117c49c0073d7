package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Placeholder text identical to ComposableSingletonsSearchBarKt2. Keep wording and style matched by
 * hand if both should look the same.
 */
internal val ComposableSingletonsSearchBarKt5: @Composable () -> Unit = {
    Text(
        "Search here",
        color = AppTheme.colors.placeholderText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.bodyLarge,
    )
}
