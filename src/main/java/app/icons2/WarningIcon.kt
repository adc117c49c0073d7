/*
 * Builds, on first read, a 24-by-24 icon of a solid disc with an exclamation mark knocked out of
 * it, and caches it for reuse. It uses one path and one opaque fill. The mark shows through as
 * unpainted space because its sub-paths wind against the disc under the default non-zero fill
 * rule.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until the first build, then holds the icon for every later read.
 */
private var cachedWarningIcon: ImageVector? = null

val warningIcon: ImageVector
    get() {
        // Kotlin does not smart-cast a mutable top-level var, so the !! is needed.
        if (cachedWarningIcon != null) {
            return cachedWarningIcon!!
        }
        val builder = ImageVector.Builder(
            name = "TogetherGreaterLight.IconFuncWarning",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        )
        // With stroke null, only the fill draws anything and the stroke parameters have no effect.
        builder.addPath(
            pathData = PathBuilder().apply {
                // The dot is a circle of radius 1.2 centred at (12, 16.8), traced anticlockwise on
                // screen, where y grows downward.
                moveTo(12f, 18f)
                curveTo(12.34f, 18f, 12.625f, 17.885f, 12.855f, 17.655f)
                curveTo(13.085f, 17.425f, 13.2f, 17.14f, 13.2f, 16.8f)
                curveTo(13.2f, 16.46f, 13.085f, 16.175f, 12.855f, 15.945f)
                curveTo(12.625f, 15.715f, 12.34f, 15.6f, 12f, 15.6f)
                curveTo(11.66f, 15.6f, 11.375f, 15.715f, 11.145f, 15.945f)
                curveTo(10.915f, 16.175f, 10.8f, 16.46f, 10.8f, 16.8f)
                curveTo(10.8f, 17.14f, 10.915f, 17.425f, 11.145f, 17.655f)
                curveTo(11.375f, 17.885f, 11.66f, 18f, 12f, 18f)
                close()
                // The bar is 2.4 wide and runs from y 6 to 13.2, also anticlockwise. Its bottom
                // sits 2.4 above the dot's top at 15.6.
                moveTo(10.8f, 13.2f)
                horizontalLineTo(13.2f)
                verticalLineTo(6f)
                horizontalLineTo(10.8f)
                verticalLineTo(13.2f)
                close()
                // The disc has radius 12, centred at (12, 12), and is traced clockwise. Because
                // the dot and bar inside run the other way, their windings cancel to zero and they
                // stay unpainted. If they were traced clockwise, the count there would be 2 and
                // the disc would look plain.
                moveTo(12f, 24f)
                curveTo(10.34f, 24f, 8.78f, 23.685f, 7.32f, 23.055f)
                curveTo(5.86f, 22.425f, 4.59f, 21.57f, 3.51f, 20.49f)
                curveTo(2.43f, 19.41f, 1.575f, 18.14f, 0.945f, 16.68f)
                curveTo(0.315f, 15.22f, 0f, 13.66f, 0f, 12f)
                curveTo(0f, 10.34f, 0.315f, 8.78f, 0.945f, 7.32f)
                curveTo(1.575f, 5.86f, 2.43f, 4.59f, 3.51f, 3.51f)
                curveTo(4.59f, 2.43f, 5.86f, 1.575f, 7.32f, 0.945f)
                curveTo(8.78f, 0.315f, 10.34f, 0f, 12f, 0f)
                curveTo(13.66f, 0f, 15.22f, 0.315f, 16.68f, 0.945f)
                curveTo(18.14f, 1.575f, 19.41f, 2.43f, 20.49f, 3.51f)
                curveTo(21.57f, 4.59f, 22.425f, 5.86f, 23.055f, 7.32f)
                curveTo(23.685f, 8.78f, 24f, 10.34f, 24f, 12f)
                curveTo(24f, 13.66f, 23.685f, 15.22f, 23.055f, 16.68f)
                curveTo(22.425f, 18.14f, 21.57f, 19.41f, 20.49f, 20.49f)
                curveTo(19.41f, 21.57f, 18.14f, 22.425f, 16.68f, 23.055f)
                curveTo(15.22f, 23.685f, 13.66f, 24f, 12f, 24f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF222222)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = DefaultStrokeLineCap,
            strokeLineJoin = DefaultStrokeLineJoin,
            strokeLineMiter = 4f,
            pathFillType = DefaultFillType,
        )
        val vectorImage = builder.build()
        // Once cached, the null check at the top returns this instance and skips the rebuild.
        cachedWarningIcon = vectorImage
        return vectorImage
    }
