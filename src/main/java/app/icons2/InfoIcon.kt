/*
 * Builds a 24 by 24 filled vector icon from a circle above a vertical bar, both in one path block,
 * and caches it in the private _info field the first time InfoIcon is read. Later reads skip the
 * builder and return the stored instance.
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

public val InfoIcon: ImageVector
    get() {
        if (_info != null) {
            return _info!!
        }
        _info = Builder(name = "TogetherGreaterLight.IconFuncInfo", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // A circle centred at (12.1667, 2.76664) with radius 2.66667 (y 0.0999756 to
                // 5.43331), drawn as eight cubic curves, two per quarter.
                moveTo(12.1667f, 5.43331f)
                curveTo(11.4333f, 5.43331f, 10.8056f, 5.1722f, 10.2833f, 4.64998f)
                curveTo(9.76111f, 4.12775f, 9.5f, 3.49998f, 9.5f, 2.76664f)
                curveTo(9.5f, 2.03331f, 9.76111f, 1.40553f, 10.2833f, 0.883309f)
                curveTo(10.8056f, 0.361087f, 11.4333f, 0.0999756f, 12.1667f, 0.0999756f)
                curveTo(12.9f, 0.0999756f, 13.5278f, 0.361087f, 14.05f, 0.883309f)
                curveTo(14.5722f, 1.40553f, 14.8333f, 2.03331f, 14.8333f, 2.76664f)
                curveTo(14.8333f, 3.49998f, 14.5722f, 4.12775f, 14.05f, 4.64998f)
                curveTo(13.5278f, 5.1722f, 12.9f, 5.43331f, 12.1667f, 5.43331f)
                close()
                // The bar is 4 units wide (x 10.1667 to 14.1667) and centred on x 12.1667 like the
                // circle. It starts at y 8.09998, 2.66667 below the circle's bottom.
                moveTo(10.1667f, 24.1f)
                verticalLineTo(8.09998f)
                horizontalLineTo(14.1667f)
                verticalLineTo(24.1f)
                horizontalLineTo(10.1667f)
                close()
            }
        }.build()
        return _info!!
    }
/**
 * Null until InfoIcon is first read; then it keeps the built vector for all later reads.
 */
private var _info: ImageVector? = null
