/*
 * Builds a 24 × 24 dp mark from two filled subpaths and caches it in a file-private var, so only
 * the first call runs the builder.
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

private var cachedIcon: ImageVector? = null

fun getLogoWIcon(): ImageVector {
    if (cachedIcon != null) return cachedIcon!!
    val fillColor = SolidColor(Color(0xFF222222))
    val strokeLineCap = DefaultStrokeLineCap
    val strokeLineJoin = DefaultStrokeLineJoin
    val fillType = DefaultFillType
    cachedIcon = ImageVector.Builder(
        name = "TogetherGreaterLight.IconFuncBrandLogoW",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).addPath(
        pathData = PathBuilder().apply {
            // The left subpath is a slanted piece running from y 7 to y 17, and its bottom edge
            // ends at x ≈ 9.41 beside the right subpath's rectangle. The whole mark is 10 units
            // tall with 7 free units above and below, and it spans the full width.
            moveTo(8.70382f, 15.9375f)
            lineTo(6.28643f, 8.4625f)
            curveTo(5.94451f, 7.325f, 5.36866f, 7f, 4.48088f, 7f)
            horizontalLineTo(0f)
            curveTo(0.353912f, 7.14375f, 0.587853f, 8.05f, 0.587853f, 8.05f)
            lineTo(2.74731f, 15.5625f)
            curveTo(2.99925f, 16.5f, 3.77906f, 17f, 4.66083f, 17f)
            horizontalLineTo(9.41165f)
            curveTo(9.07573f, 16.9375f, 8.70382f, 15.9375f, 8.70382f, 15.9375f)
            close()

            moveTo(19.5131f, 7f)
            curveTo(18.6313f, 7f, 18.0495f, 7.325f, 17.7076f, 8.4625f)
            lineTo(15.2902f, 15.9375f)
            curveTo(15.2902f, 15.9375f, 14.9183f, 16.9312f, 14.5764f, 16.9937f)
            // The right subpath runs down the slanted edge, back up the vertical at x ≈ 14.58,
            // round a rectangle to x ≈ 9.42 and out to the right piece. Under the default nonzero
            // rule, the wedge between the slanted edge and that vertical winds to zero (at (16,
            // 10), for example) and stays empty.
            verticalLineTo(7f)
            horizontalLineTo(9.41765f)
            verticalLineTo(17f)
            horizontalLineTo(14.5824f)
            horizontalLineTo(19.3332f)
            curveTo(20.2209f, 17f, 20.9948f, 16.5f, 21.2467f, 15.5625f)
            lineTo(23.4121f, 8.05f)
            curveTo(23.4121f, 8.05f, 23.6461f, 7.14375f, 24f, 7f)
            horizontalLineTo(19.5131f)
            close()
        }.nodes,
        fill = fillColor,
        stroke = null,
        strokeLineWidth = 0f,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeLineMiter = 4f,
        pathFillType = fillType,
    ).build()
    return cachedIcon!!
}
