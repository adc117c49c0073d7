/*
 * Lazily creates and caches a 24-by-24 warning vector: a solid triangle with an exclamation mark
 * knocked out of it. The first getIcon call builds and stores it, and later calls return the
 * stored object.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object ErrorIcon2 {
    private var cachedIcon: ImageVector? = null

    fun getIcon(): ImageVector {
        val cached = cachedIcon
        if (cached != null) return cached

        val icon = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncFillError",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Under the default non-zero fill, the triangle winds clockwise on screen while the
            // dot and the bar both wind counterclockwise. Inside them the winding therefore
            // cancels to zero, and both show as holes.
            path(
                fill = SolidColor(Color(4280427042)),
            ) {
                // The triangle spans the full viewport width, with its base at y 22.6272 and its
                // apex at (12, 1.8999).
                moveTo(0.0f, 22.6272f)
                lineTo(12.0f, 1.8999f)
                lineTo(24.0f, 22.6272f)
                horizontalLineTo(0.0f)
                close()
                // The dot is a circle of radius 1.0909 about (12, 18.2635). The bar is a
                // 2.1818-by-5.4545 rectangle from y 10.6272 to 16.0817, which leaves a 17.1726 −
                // 16.0817 = 1.0909 gap above the dot.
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
                moveTo(10.9091f, 16.0817f)
                horizontalLineTo(13.0909f)
                verticalLineTo(10.6272f)
                horizontalLineTo(10.9091f)
                verticalLineTo(16.0817f)
                close()
            }
        }.build()

        cachedIcon = icon
        return icon
    }
}
