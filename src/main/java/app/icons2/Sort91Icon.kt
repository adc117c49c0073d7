/*
 * Builds a 24 by 24 filled vector icon and caches it in the private _sort91 field on the first
 * read of Sort91Icon. A downward arrow fills the left half, and two glyph outlines sit on the
 * right. All four subpaths share one path block and one NonZero fill, so the inner loop's opposite
 * winding is what keeps it hollow.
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

public val Sort91Icon: ImageVector
    get() {
        if (_sort91 != null) {
            return _sort91!!
        }
        _sort91 = Builder(name = "TogetherGreaterLight.IconFuncSort91", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF222222)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The shaft spans x 4 to 8 from y 2 to 14. The head's base runs from x 0 to 12 at
                // y 14 and narrows to the tip at (6, 22).
                moveTo(6.0f, 22.0f)
                lineTo(12.0f, 14.0f)
                horizontalLineTo(8.0f)
                verticalLineTo(2.0f)
                horizontalLineTo(4.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(0.0f)
                lineTo(6.0f, 22.0f)
                close()
                // A stem 1.407 wide (x 20.07 to 21.477) from y 15.02 to 22, with a short flag
                // reaching left to x 18.43 at its top.
                moveTo(18.43f, 17.186f)
                verticalLineTo(16.252f)
                curveTo(18.782f, 16.237f, 20.331f, 16.281f, 20.331f, 15.02f)
                horizontalLineTo(21.477f)
                verticalLineTo(22.0f)
                horizontalLineTo(20.07f)
                verticalLineTo(17.186f)
                horizontalLineTo(18.43f)
                close()
                // Traced clockwise on screen: over the top at y 2, down the right side to the
                // bottom at y 13.202, then in through (21.865, 8.434) and back up the left at x
                // 17.5. This encloses the region the next loop sits in.
                moveTo(17.503f, 3.089f)
                curveTo(18.149f, 2.395f, 19.15f, 2.0f, 20.169f, 2.0f)
                curveTo(21.488f, 2.0f, 22.836f, 2.663f, 23.48f, 4.194f)
                curveTo(23.826f, 5.018f, 24.0f, 6.101f, 24.0f, 7.445f)
                curveTo(24.0f, 10.493f, 23.053f, 13.202f, 20.006f, 13.202f)
                curveTo(18.4f, 13.202f, 16.907f, 12.234f, 16.718f, 10.39f)
                horizontalLineTo(18.83f)
                curveTo(18.929f, 11.018f, 19.372f, 11.461f, 20.102f, 11.461f)
                curveTo(21.547f, 11.461f, 21.795f, 9.86f, 21.865f, 8.434f)
                curveTo(20.832f, 9.733f, 18.759f, 9.584f, 17.499f, 8.46f)
                curveTo(16.111f, 7.222f, 16.208f, 4.48f, 17.503f, 3.089f)
                close()
                // The loop spans x 18.652 to 21.791 and y 3.785 to 7.623 and runs
                // counterclockwise. A point such as (20.2, 5.7) lies inside both subpaths and gets
                // a winding of +1 - 1 = 0, so it stays unfilled.
                moveTo(21.069f, 7.371f)
                curveTo(21.55f, 7.063f, 21.791f, 6.53f, 21.791f, 5.772f)
                curveTo(21.791f, 5.162f, 21.648f, 4.679f, 21.363f, 4.321f)
                curveTo(21.078f, 3.964f, 20.687f, 3.785f, 20.191f, 3.785f)
                curveTo(19.829f, 3.785f, 19.52f, 3.887f, 19.261f, 4.09f)
                curveTo(18.855f, 4.407f, 18.652f, 4.945f, 18.652f, 5.704f)
                curveTo(18.652f, 6.344f, 18.782f, 6.823f, 19.043f, 7.143f)
                curveTo(19.303f, 7.463f, 19.703f, 7.623f, 20.244f, 7.623f)
                curveTo(20.537f, 7.624f, 20.812f, 7.539f, 21.069f, 7.371f)
                close()
            }
        }.build()
        return _sort91!!
    }
/**
 * Null until Sort91Icon is first read; it then holds the built icon that every later read returns.
 */
private var _sort91: ImageVector? = null
