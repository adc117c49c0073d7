/*
 * Draws a loading indicator made of a ring and an orange icon centred inside it. The ring's colour
 * sweeps from transparent to the theme orange, and the ring spins continuously. ProgressSpinner
 * stacks the two children in a centred Box. GradientProgressIndicator owns the infinite rotation
 * animation and redraws the ring on a Canvas as the angle changes.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.resources.ids.StringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as WOneTheme

@Composable
fun ProgressSpinner(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Center,
    ) {
        // Declared before the Icon, so the ring is drawn underneath it.
        GradientProgressIndicator(
            modifier = Modifier.size(100.dp),
            startColor = Color.Transparent,
            endColor = WOneTheme.colors.orange,
            strokeWidth = 3.dp,
        )
        // The content description comes from a string resource and gives the indicator its spoken
        // label; the ring has none.
        Icon(
            WOneTheme.icons.cursorDown,
            contentDescription = stringResource(StringIds.cd_connecting),
            modifier = Modifier.size(64.dp),
            tint = WOneTheme.colors.orange,
        )
    }
}

/**
 * Draws one full-circle gradient arc and spins it by rotating the whole Canvas, so the drawn
 * geometry never changes between frames.
 */
@Composable
private fun GradientProgressIndicator(
    startColor: Color,
    endColor: Color,
    strokeWidth: Dp,
    modifier: Modifier = Modifier,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "Progress infinite transition")
    // Goes linearly from 0 to 360 every 1000 ms and restarts, giving a steady 360 degrees per
    // second; since 360 and 0 look identical, the restart is invisible.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            tween(1000, easing = LinearEasing),
        ),
        label = "Progress animate float angle"
    )
    val density = LocalDensity.current
    // Converts with the current density, e.g. 3 dp at density 2.0 becomes a 6 px stroke with
    // rounded ends.
    val stroke = with(density) {
        Stroke(
            width = strokeWidth.toPx(),
            cap = StrokeCap.Round,
        )
    }
    // The rotate modifier turns the canvas about its centre, which moves the transparent-to-orange
    // seam around the ring.
    Canvas(modifier = modifier.rotate(angle)) {
        val startAngle = 0f
        val endAngle = 360f
        val useCenter = false

        // Strokes are centred on the path, so the arc is inset by half the stroke. Example: a 200
        // px wide canvas with a 6 px stroke gives a 194 by 194 box at (3, 3), so the outer edge
        // touches 0 and 200.
        val halfStrokeWidth = stroke.width / 2
        // The arc is drawn as a square based on the available width.
        val componentSize = Size(
            width = size.width - 2 * halfStrokeWidth,
            height = size.width - 2 * halfStrokeWidth
        )
        val topLeft = Offset(x = halfStrokeWidth, y = halfStrokeWidth)
        // This local size shadows the DrawScope size from here on.
        val size = Size(width = componentSize.width, height = componentSize.height)

        // A full 360-degree sweep with useCenter false draws a closed ring rather than a pie
        // slice.
        drawArc(
            brush = Brush.sweepGradient(
                0f to startColor,
                360f to endColor
            ),
            startAngle = startAngle,
            sweepAngle = endAngle,
            useCenter = useCenter,
            topLeft = topLeft,
            size = size,
            style = stroke,
        )
    }
}
