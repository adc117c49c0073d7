package app.designsystem

import androidx.compose.ui.unit.Dp

/**
 * Only these steps exist: there is no x5, x7, x9, x13 or x15.
 */
data class DesignSystemSpacing(
    val x16: Dp,
    val x14: Dp,
    val x12: Dp,
    val x11: Dp,
    val x10: Dp,
    val x8: Dp,
    val x6: Dp,
    val x4: Dp,
    val x3: Dp,
    val x2: Dp,
    val x1: Dp,
    val x0: Dp
)
