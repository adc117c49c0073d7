/*
 * Builds a 24 by 24 dp vector image of a square frame with an open top-right quarter and an arrow
 * pointing out through that gap toward the corner. Both shapes are subpaths of one path with
 * NonZero fill in an opaque dark color. The image is built on the first read of icon and is then
 * kept in a private field, so later reads skip the path construction.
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

object NewWindowIcon {
    /**
     * Null until icon is first read; then holds the built vector.
     */
    private var cachedIcon: ImageVector? = null
        
    val icon: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }
        
            cachedIcon = ImageVector.Builder(
                name = "IgniteLight.IconFuncNewWindow",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.toFloat(),
                viewportHeight = 24.toFloat(),
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF222222)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Frame: one subpath runs around the outer edge, whose corners round over 2.67
                    // units, and back around the inner edge, which gives a band 2.67 wide. Its top
                    // edge stops at x 12 and its right edge starts at y 12, which leaves the
                    // top-right quarter open.
                    moveTo(2.66667f, 24f)
                    curveTo(1.93333f, 24f, 1.30556f, 23.7389f, 0.783333f, 23.2167f)
                    curveTo(0.261111f, 22.6944f, 0f, 22.0667f, 0f, 21.3333f)
                    verticalLineTo(2.66667f)
                    curveTo(0f, 1.93333f, 0.261111f, 1.30556f, 0.783333f, 0.783333f)
                    curveTo(1.30556f, 0.261111f, 1.93333f, 0f, 2.66667f, 0f)
                    horizontalLineTo(12f)
                    verticalLineTo(2.66667f)
                    horizontalLineTo(2.66667f)
                    verticalLineTo(21.3333f)
                    horizontalLineTo(21.3333f)
                    verticalLineTo(12f)
                    horizontalLineTo(24f)
                    verticalLineTo(21.3333f)
                    curveTo(24f, 22.0667f, 23.7389f, 22.6944f, 23.2167f, 23.2167f)
                    curveTo(22.6944f, 23.7389f, 22.0667f, 24f, 21.3333f, 24f)
                    horizontalLineTo(2.66667f)
                    close()

                    // Arrow: the shaft lies between the lines x + y = 22.13 and x + y = 25.87, so
                    // it is about 2.64 units wide. Its head has legs ending at x 14.67 along the
                    // top and at y 9.33 down the right edge, and they meet at the corner (24, 0).
                    moveTo(8.93333f, 16.9333f)
                    lineTo(7.06667f, 15.0667f)
                    lineTo(19.4667f, 2.66667f)
                    horizontalLineTo(14.6667f)
                    verticalLineTo(0f)
                    horizontalLineTo(24f)
                    verticalLineTo(9.33333f)
                    horizontalLineTo(21.3333f)
                    verticalLineTo(4.53333f)
                    lineTo(8.93333f, 16.9333f)
                    close()
                }
            }.build()
        
            return cachedIcon!!
        }
}
