/*
 * Builds a 24 by 24 vector of a ring with a short bar and a dot inside it, caching the ImageVector
 * on the first read of icon and returning that same object afterwards. All four contours are
 * traced into one PathBuilder and added as a single filled path with no stroke. Which parts are
 * filled and which are holes depends only on the direction each contour winds under the default
 * nonzero fill rule.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object CircleInfoOutlineIcon {

    /**
     * Null until icon is first read; once set, the getter skips building and returns this
     * instance.
     */
    private var cachedIcon: ImageVector? = null
    val icon: ImageVector
        get() {if (cachedIcon != null) {
                return cachedIcon!!
            }

            val builder = ImageVector.Builder(
                name = "IgniteLight.IconFuncCircleOutlineInfo",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            )

            val path = PathBuilder().apply {
                // Bar from x 10.8 to 13.2 and y 10.8 to 18, so 2.4 wide and 7.2 tall. It is traced
                // rightward along the bottom and then up, the same turning sense as the inner
                // circle, which is what keeps it filled inside the ring's hole.
                moveTo(10.8f, 18.0f)
                horizontalLineTo(13.2f)
                verticalLineTo(10.8f)
                horizontalLineTo(10.8f)
                verticalLineTo(18.0f)
                close()

                // Dot of radius 1.2 centered at (12, 7.2), built from eight short curves, wound
                // the same way as the bar so it also fills.
                moveTo(12.0f, 8.4f)
                curveTo(12.34f, 8.4f, 12.625f, 8.285f, 12.855f, 8.055f)
                curveTo(13.085f, 7.825f, 13.2f, 7.54f, 13.2f, 7.2f)
                curveTo(13.2f, 6.86f, 13.085f, 6.575f, 12.855f, 6.345f)
                curveTo(12.625f, 6.115f, 12.34f, 6.0f, 12.0f, 6.0f)
                curveTo(11.66f, 6.0f, 11.375f, 6.115f, 11.145f, 6.345f)
                curveTo(10.915f, 6.575f, 10.8f, 6.86f, 10.8f, 7.2f)
                curveTo(10.8f, 7.54f, 10.915f, 7.825f, 11.145f, 8.055f)
                curveTo(11.375f, 8.285f, 11.66f, 8.4f, 12.0f, 8.4f)
                close()

                // Outer circle of radius 12 touching all four viewport edges, traced from the
                // bottom through the left, top and right.
                moveTo(12.0f, 24.0f)
                curveTo(10.34f, 24.0f, 8.78f, 23.685f, 7.32f, 23.055f)
                curveTo(5.86f, 22.425f, 4.59f, 21.57f, 3.51f, 20.49f)
                curveTo(2.43f, 19.41f, 1.575f, 18.14f, 0.945f, 16.68f)
                curveTo(0.315f, 15.22f, 0.0f, 13.66f, 0.0f, 12.0f)
                curveTo(0.0f, 10.34f, 0.315f, 8.78f, 0.945f, 7.32f)
                curveTo(1.575f, 5.86f, 2.43f, 4.59f, 3.51f, 3.51f)
                curveTo(4.59f, 2.43f, 5.86f, 1.575f, 7.32f, 0.945f)
                curveTo(8.78f, 0.315f, 10.34f, 0.0f, 12.0f, 0.0f)
                curveTo(13.66f, 0.0f, 15.22f, 0.315f, 16.68f, 0.945f)
                curveTo(18.14f, 1.575f, 19.41f, 2.43f, 20.49f, 3.51f)
                curveTo(21.57f, 4.59f, 22.425f, 5.86f, 23.055f, 7.32f)
                curveTo(23.685f, 8.78f, 24.0f, 10.34f, 24.0f, 12.0f)
                curveTo(24.0f, 13.66f, 23.685f, 15.22f, 23.055f, 16.68f)
                curveTo(22.425f, 18.14f, 21.57f, 19.41f, 20.49f, 20.49f)
                curveTo(19.41f, 21.57f, 18.14f, 22.425f, 16.68f, 23.055f)
                curveTo(15.22f, 23.685f, 13.66f, 24.0f, 12.0f, 24.0f)
                close()

                // Inner circle of radius 9.6, traced in the opposite sense to the outer one. Under
                // the nonzero rule the two cancel inside radius 9.6, leaving a ring 2.4 thick,
                // while the bar and dot, wound like this circle, count as nonzero there and stay
                // filled. Reversing this contour would fill the whole disc.
                moveTo(12.0f, 21.6f)
                curveTo(14.68f, 21.6f, 16.95f, 20.67f, 18.81f, 18.81f)
                curveTo(20.67f, 16.95f, 21.6f, 14.68f, 21.6f, 12.0f)
                curveTo(21.6f, 9.32f, 20.67f, 7.05f, 18.81f, 5.19f)
                curveTo(16.95f, 3.33f, 14.68f, 2.4f, 12.0f, 2.4f)
                curveTo(9.32f, 2.4f, 7.05f, 3.33f, 5.19f, 5.19f)
                curveTo(3.33f, 7.05f, 2.4f, 9.32f, 2.4f, 12.0f)
                curveTo(2.4f, 14.68f, 3.33f, 16.95f, 5.19f, 18.81f)
                curveTo(7.05f, 20.67f, 9.32f, 21.6f, 12.0f, 21.6f)
                close()
            }

            builder.addPath(
                pathData = path.nodes,
                pathFillType = DefaultFillType,
                name = "",
                fill = SolidColor(Color(0xFF222222)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f
            )

            cachedIcon = builder.build()
            return cachedIcon!!
        }
}
