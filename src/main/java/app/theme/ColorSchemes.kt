/*
 * Defines a spacing scale of twelve sizes, from xxxxl at 64dp down to nospace at 0dp, with xll set
 * at 44dp between 48dp and 40dp.
 */
package app.theme

import androidx.compose.ui.unit.dp
import app.designsystem.DesignSystemSpacing

val colors = DesignSystemSpacing(
    xxxxl = 64.dp,
    xxxl = 56.dp,
    xxl = 48.dp,
    xll = 44.dp,
    xl = 40.dp,
    lll = 32.dp,
    ll = 24.dp,
    l = 16.dp,
    m = 12.dp,
    s = 8.dp,
    xs = 4.dp,
    nospace = 0.dp
)
