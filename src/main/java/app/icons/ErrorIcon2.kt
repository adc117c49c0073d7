/*
 * Supplies a 24 by 24 dp vector icon of a solid triangle with a dot and a bar cut out, built on
 * the first read of ErrorIcon2 and kept in a file-private cache. Later reads return the cached
 * ImageVector. The first read builds one filled path whose subpaths are wound so that the dot and
 * bar become holes.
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

public val ErrorIcon2: ImageVector
    get() {
        // A local copy is needed for the smart cast past the null check.
        val cached = iconCache
        if (cached != null) {
            return cached
        }

        val built = ImageVector.Builder(
            name = "IgniteLight.IconFuncFillError",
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
                // Triangle whose base runs along y 22.6272 across the full width and whose apex
                // sits at (12, 1.8999), traced left corner, apex, right corner.
                moveTo(0.0f, 22.6272f)
                lineTo(12.0f, 1.8999f)
                lineTo(24.0f, 22.6272f)
                horizontalLineTo(0.0f)
                close()
                // Dot of radius 1.0909 centred on (12, 18.2635), run bottom, right, top, left,
                // against the triangle's direction.
                moveTo(12.0f, 19.3544f)
                curveTo(12.3091f, 19.3544f, 12.5682f, 19.2499f, 12.7773f, 19.0408f)
                curveTo(12.9864f, 18.8317f, 13.0909f, 18.5726f, 13.0909f, 18.2635f)
                curveTo(13.0909f, 17.9544f, 12.9864f, 17.6954f, 12.7773f, 17.4863f)
                curveTo(12.5682f, 17.2772f, 12.3091f, 17.1726f, 12.0f, 17.1726f)
                curveTo(11.6909f, 17.1726f, 11.4318f, 17.2772f, 11.2227f, 17.4863f)
                curveTo(11.0136f, 17.6954f, 10.9091f, 17.9544f, 10.9091f, 18.2635f)
                curveTo(10.9091f, 18.5726f, 11.0136f, 18.8317f, 11.2227f, 19.0408f)
                curveTo(11.4318f, 19.2499f, 11.6909f, 19.3544f, 12.0f, 19.3544f)
                close()
                // Bar from y 10.6272 to 16.0817 and 2.1818 units wide, also wound against the
                // triangle so it is cut out.
                moveTo(10.9091f, 16.0817f)
                horizontalLineTo(13.0909f)
                verticalLineTo(10.6272f)
                horizontalLineTo(10.9091f)
                verticalLineTo(16.0817f)
                close()
            }
        }.build()

        iconCache = built
        return built
    }
