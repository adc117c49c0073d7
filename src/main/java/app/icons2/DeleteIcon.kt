/*
 * Builds a 24 by 24 filled vector icon from three subpaths in one path block, and caches it in the
 * private _delete field the first time DeleteIcon is read. The three pieces never overlap and all
 * run clockwise on screen, so each fills solid under the NonZero rule.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DeleteIcon: ImageVector
    get() {
        if (_delete != null) {
            return _delete!!
        }
        _delete = Builder(name = "TogetherGreaterLight.IconFuncDelete", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The body spans x 4 to 20 and y 6.5 to 24, with its bottom corners rounded at
                // radius 2. The control offset 1.1046 is 0.5523 times 2, the usual cubic
                // approximation of a quarter circle.
                moveTo(4.0f, 6.5f)
                horizontalLineTo(20.0f)
                verticalLineTo(22.0f)
                curveTo(20.0f, 23.1046f, 19.1046f, 24.0f, 18.0f, 24.0f)
                horizontalLineTo(6.0f)
                curveTo(4.89543f, 24.0f, 4.0f, 23.1046f, 4.0f, 22.0f)
                verticalLineTo(6.5f)
                close()
                // A trapezoid narrowing from x 7 to 17 at y 2 up to x 8 to 16 at y 0; it touches
                // the bar below at y 2 without overlapping it.
                moveTo(17.0f, 2.0f)
                horizontalLineTo(7.0f)
                lineTo(8.0f, 0.0f)
                horizontalLineTo(16.0f)
                lineTo(17.0f, 2.0f)
                close()
                // The bar spans x 3 to 21, one unit wider than the body on each side, and y 2 to
                // 4, with top corners of radius 1 (offset 0.44772 = 1 - 0.5523). It leaves a
                // 2.5-unit gap above the body at y 6.5.
                moveTo(4.0f, 2.0f)
                horizontalLineTo(20.0f)
                curveTo(20.5523f, 2.0f, 21.0f, 2.44772f, 21.0f, 3.0f)
                verticalLineTo(4.0f)
                horizontalLineTo(3.0f)
                verticalLineTo(3.0f)
                curveTo(3.0f, 2.44772f, 3.44772f, 2.0f, 4.0f, 2.0f)
                close()
            }
        }.build()
        return _delete!!
    }
private var _delete: ImageVector? = null
