package nz.co.dorrifen.one.core.composeui.components.divider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import androidx.compose.material3.HorizontalDivider as MaterialDivider

enum class DividerStyle {
    DEFAULT,
    LIGHT,
}

/** A 1dp horizontal rule; LIGHT is the paler line used between rows of a section. */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    style: DividerStyle = DividerStyle.DEFAULT,
) = MaterialDivider(
    modifier = modifier,
    color = if (style == DividerStyle.LIGHT) AppTheme.colors.shadow else AppTheme.colors.divider,
)
