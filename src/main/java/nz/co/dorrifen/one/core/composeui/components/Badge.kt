package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import androidx.compose.material3.Badge as MaterialBadge

/** A count badge, or a dot when there is no count. */
@Composable
fun Badge(
    modifier: Modifier = Modifier,
    count: Int? = null,
) = MaterialBadge(
    modifier = modifier,
    containerColor = AppTheme.colors.accent,
    contentColor = AppTheme.colors.onPrimary,
    content = count?.let { { Text(text = "$it") } },
)
