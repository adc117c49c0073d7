/*
 * Builds a 24 by 24 dp vector image on the first read of BrandLogoWIcon and keeps it in a private
 * nullable field, so every later read returns that same ImageVector without rebuilding. The image
 * is one filled path made of two closed subpaths, both running from y 7 to 17 across the full
 * 24-unit width of the viewport.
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

val BrandLogoWIcon: ImageVector
    get() {
        // Kotlin cannot smart-cast a mutable top-level property after a null check, so the `!!`
        // below is needed even though the check has just passed.
        if (_brandLogoWIcon != null) {
            return _brandLogoWIcon!!
        }
        _brandLogoWIcon = ImageVector.Builder(
            name = "IgniteLight.IconFuncBrandLogoW",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF222222)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The first subpath is the left slanted band. Its mirror is the right band in the
                // next subpath, about x 12: 0.587853 + 23.4121 = 24, and 4.66083 + 19.3332 ≈ 24.
                moveTo(8.70382f, 15.9375f)
                lineTo(6.28643f, 8.4625f)
                curveTo(5.94451f, 7.325f, 5.36866f, 7.0f, 4.48088f, 7.0f)
                horizontalLineTo(0.0f)
                curveTo(0.353912f, 7.14375f, 0.587853f, 8.05f, 0.587853f, 8.05f)
                lineTo(2.74731f, 15.5625f)
                curveTo(2.99925f, 16.5f, 3.77906f, 17.0f, 4.66083f, 17.0f)
                horizontalLineTo(9.41165f)
                curveTo(9.07573f, 16.9375f, 8.70382f, 15.9375f, 8.70382f, 15.9375f)
                close()
                // The second subpath joins the right slanted band to the central block from x
                // 9.41765 to 14.5824, so the path fills them as one outline.
                moveTo(19.5131f, 7.0f)
                curveTo(18.6313f, 7.0f, 18.0495f, 7.325f, 17.7076f, 8.4625f)
                lineTo(15.2902f, 15.9375f)
                curveTo(15.2902f, 15.9375f, 14.9183f, 16.9312f, 14.5764f, 16.9937f)
                verticalLineTo(7.0f)
                horizontalLineTo(9.41765f)
                verticalLineTo(17.0f)
                horizontalLineTo(14.5824f)
                horizontalLineTo(19.3332f)
                curveTo(20.2209f, 17.0f, 20.9948f, 16.5f, 21.2467f, 15.5625f)
                lineTo(23.4121f, 8.05f)
                curveTo(23.4121f, 8.05f, 23.6461f, 7.14375f, 24.0f, 7.0f)
                horizontalLineTo(19.5131f)
                close()
            }
        }.build()
        return _brandLogoWIcon!!
    }

private var _brandLogoWIcon: ImageVector? = null
