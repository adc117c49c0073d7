/*
 * Paints an endlessly sliding linear gradient behind any element, as a loading placeholder. The
 * element's measured width, captured after layout, sets both the sweep distance and the band
 * width. An infinite transition moves the band across once per durationMillis.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

fun Modifier.shimmerEffect(
    durationMillis: Int = 1500,
    colors: List<Color>? = null,
): Modifier = composed {
    // Starts at zero, so the first frames sweep from 0 to 0; the real width arrives from
    // onGloballyPositioned and triggers recomposition.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val transition = rememberInfiniteTransition("Shimmer transition")
    // Sweeps the gradient from two widths left of the element to two widths right of it
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = durationMillis)),
        label = "Shimmer animated float"
    )

    val animColors = colors ?: listOf(
        AppTheme.palette.fixedTypographyPrimary.copy(alpha = 0.5f),
        AppTheme.palette.fixedTypographyPrimary,
        AppTheme.palette.fixedTypographyPrimary.copy(alpha = 0.5f),
    )
    // For a 100 px wide element, the band start runs from -200 to 200 and the band is 100 px wide,
    // so it covers the element exactly at the midpoint; outside the band, the default clamp tile
    // mode extends the edge colours.
    return@composed this
        .background(
            brush = Brush.linearGradient(
                colors = animColors,
                start = Offset(startOffsetX, 0f),
                end = Offset(startOffsetX + size.width.toFloat(), 0f),
            )
        )
        .onGloballyPositioned { layoutCoordinates ->
            size = layoutCoordinates.size
        }
}
