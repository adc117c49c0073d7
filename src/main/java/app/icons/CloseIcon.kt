/*
 * Lazily builds a 24 by 24 dp X-shaped close icon filled in opaque dark grey. The first read of
 * closeIcon stores it in cachedIcon, and later reads return that stored instance.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object CloseIcon{
    private var cachedIcon: ImageVector? = null

    val closeIcon: ImageVector get() {
        cachedIcon?.let { return it }

        val icon = ImageVector.Builder(
            name = "IgniteLight.IconFuncClose",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply{
            path(
                fill = SolidColor(Color(0xFF222222)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The whole X is one closed, non-crossing 12-vertex outline, so the fill rule has
                // nothing to resolve. Each corner is cut 2.4 units along both edges, which makes
                // each arm about 2.4 times the square root of 2, roughly 3.39 units, thick.
                moveTo(2.4f, 24.0f)
                lineTo(0.0f, 21.6f)
                lineTo(9.6f, 12.0f)
                lineTo(0.0f, 2.4f)
                lineTo(2.4f, 0.0f)
                lineTo(12.0f, 9.6f)
                lineTo(21.6f, 0.0f)
                lineTo(24.0f, 2.4f)
                lineTo(14.4f, 12.0f)
                lineTo(24.0f, 21.6f)
                lineTo(21.6f, 24.0f)
                lineTo(12.0f, 14.4f)
                lineTo(2.4f, 24.0f)
                close()
            }
        }.build()

        // Cached so the early return above skips rebuilding on later reads.
        cachedIcon = icon
        return icon
    }
}
