/*
 * Supplies a 24 by 24 dp vector icon built on the first read of VisibilityIcon and cached in a
 * file-private var, so later reads return the same instance. Its one filled path stacks an almond
 * outline, a radius-5 circle and a radius-3 circle, all centred on (12, 12). Their winding
 * alternates, so the default non-zero fill gives a solid almond, an empty ring, then a solid
 * centre.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var iconCache: ImageVector? = null

public val VisibilityIcon: ImageVector
    get() {
        val cached = iconCache
        if (cached != null) {
            return cached
        }

        val built = ImageVector.Builder(
            name = "IgniteLight.IconFuncVisibility",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222)),
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
            ) {
                // Almond from x 0 to 24 and y 4 to 20, traced top, left, bottom, right.
                moveTo(12.0f, 4.0f)
                curveTo(6.545f, 4.0f, 1.887f, 7.317f, 0.0f, 12.0f)
                curveTo(1.887f, 16.683f, 6.545f, 20.0f, 12.0f, 20.0f)
                curveTo(17.455f, 20.0f, 22.113f, 16.683f, 24.0f, 12.0f)
                curveTo(22.113f, 7.317f, 17.455f, 4.0f, 12.0f, 4.0f)
                close()
                // Radius-5 circle traced bottom, left, top, right, the opposite way. Winding
                // inside it drops to 0, so it is empty.
                moveTo(12.0f, 17.0f)
                curveTo(9.24f, 17.0f, 7.0f, 14.76f, 7.0f, 12.0f)
                curveTo(7.0f, 9.24f, 9.24f, 7.0f, 12.0f, 7.0f)
                curveTo(14.76f, 7.0f, 17.0f, 9.24f, 17.0f, 12.0f)
                curveTo(17.0f, 14.76f, 14.76f, 17.0f, 12.0f, 17.0f)
                close()
                // Radius-3 circle wound like the almond, which brings the winding back to non-zero
                // so the centre is filled.
                moveTo(12.0f, 9.0f)
                curveTo(10.34f, 9.0f, 9.0f, 10.34f, 9.0f, 12.0f)
                curveTo(9.0f, 13.66f, 10.34f, 15.0f, 12.0f, 15.0f)
                curveTo(13.66f, 15.0f, 15.0f, 13.66f, 15.0f, 12.0f)
                curveTo(15.0f, 10.34f, 13.66f, 9.0f, 12.0f, 9.0f)
                close()
            }
        }.build()

        iconCache = built
        return built
    }
